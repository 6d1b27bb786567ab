/*
 * Holds one process-wide AppComponent: the first initialize call creates the holder and stores the
 * component, later calls are ignored, and before that every accessor returns null.
 */
package app.di

class AppComponentHolder {
    // Read as a property or through getComponent(), as the callers do.
    @get:JvmName("componentOrNull")
    var component: AppComponent? = null
        private set

    fun getComponent(): AppComponent? {
        return component
    }

    companion object {
        var sInstance: AppComponentHolder? = null
            private set

        /**
         * JvmName renames the property getters so they do not clash on the JVM with the explicit
         * getInstance() and getComponent() methods of the same signature.
         */
        @get:JvmName("instanceOrNull")
        val instance: AppComponentHolder?
            get() = sInstance

        @JvmStatic
        fun getInstance(): AppComponentHolder? = sInstance

        fun initialize(component: AppComponent) {
            if (sInstance == null) {
                sInstance = AppComponentHolder()
                sInstance!!.component = component
            }
        }
    }
}
