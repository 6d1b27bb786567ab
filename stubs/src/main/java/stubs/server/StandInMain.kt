// Stand-in of the operator's API (not the real server): runs ApiStandIn on its own, for trying the app or curl by hand.
@file:JvmName("StandInMain")

package stubs.server

/** Starts the stand-in (on the port given as the first argument, else a free one), prints its base URL and endpoints, and serves until stopped. */
fun main(args: Array<String>) {
    val api = ApiStandIn()
    val url = api.start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("Stand-in of the operator's API at $url")
    println("Test sign-in: ${api.state.email} / ${api.state.password}")
    api.endpoints().forEach { println("  $it") }
    Runtime.getRuntime().addShutdownHook(Thread { api.shutdown() })
    Thread.currentThread().join()
}
