package app.core

import com.contentful.java.cda.CDAClient
import contentful.LocalContentfulServer

/**
 * Holds the app's one Contentful delivery client (sticker packs, streak images), built on first
 * use. The space, its delivery token and the endpoint are the settings below; the endpoint is the
 * local content server (stubs/contentful), which starts when it is first asked for.
 */
class ContentfulClientHolder {
    val client: CDAClient by lazy {
        CDAClient.builder()
            .setSpace(SPACE_ID)
            .setToken(ACCESS_TOKEN)
            .setEndpoint(LocalContentfulServer.endpoint())
            .build()
    }

    companion object {
        const val SPACE_ID = "noteit-local"
        const val ACCESS_TOKEN = "noteit-local-delivery-token"
    }
}
