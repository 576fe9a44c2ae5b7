// Stand-in for the app's API host, which can't be reached here: a local HTTP server that the JVM's
// proxy setting points the app's URLs at. It answers the two detail paths from data.json beside this
// file and any other path, a picture, with picture.png, a plain solid placeholder.
package api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object ApiStandIn {

    private fun resource(name: String) = javaClass.getResourceAsStream("/$name")!!.readBytes()
    private val data = JsonParser.parseString(String(resource("data.json"))).asJsonObject
    private val picture = resource("picture.png")

    val port = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val request = lazy { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }
            val path = exchange.requestURI.path
            val body = when {
                path.endsWith("/live-diary/detail") -> diary(request.value)
                path.endsWith("/design-case/find") -> find("cases", request.value["design_case_id"].asString)?.toString() ?: ""
                else -> null
            }?.toByteArray() ?: picture
            exchange.responseHeaders.add("Connection", "close")
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }.address.port

    private fun find(list: String, id: String) =
        data.getAsJsonArray(list).map { it.asJsonObject }.firstOrNull { it["id"].asString == id }?.deepCopy()

    // The diary with that id, its comments cut to return_comment_count; an unknown id gets no live_diary.
    private fun diary(request: JsonObject): String {
        val diary = find("diaries", request["id"].asString)
        val comments = diary?.getAsJsonArray("comment_list")
        while (comments != null && comments.size() > request["return_comment_count"].asInt) comments.remove(comments.size() - 1)
        return JsonObject().apply {
            addProperty("status", if (diary == null) "not found" else "ok")
            addProperty("status_code", if (diary == null) 404 else 200)
            add("live_diary", diary)
        }.toString()
    }

    // Points the app's HTTP requests at this port on this machine.
    fun useProxy(port: Int) {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "$port")
        System.setProperty("http.nonProxyHosts", "")
    }
}
