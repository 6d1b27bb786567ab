package app.di

class AppComponentHolder {
    private var component: AppComponent? = null

    fun getComponent(): AppComponent? {
        return component
    }

    companion object {
        var sInstance: AppComponentHolder? = null
            private set

        /**
         * Only the first call stores a component; later calls are ignored, so it is never
         * replaced.
         */
        fun initialize(component: AppComponent) {
            if (sInstance == null) {
                sInstance = AppComponentHolder()
                sInstance!!.component = component
            }
        }
    }
}
