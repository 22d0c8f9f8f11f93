package fm.qingting.live

import stubs.server.BackendServer

/** One replacement server for the whole test run, with the app's clients pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("live.api.base", it.baseUrl().removeSuffix("/"))
            System.setProperty("live.api.publicKey", it.publicKeyBase64())
        }
    }
}
