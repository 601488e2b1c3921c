// Stand-in for the app's two HTTP backends (a replacement written for this project; the real servers can't be
// had here). One process on 127.0.0.1 answers both base paths:
//   /api/v1/apikeshavarz/    backend A (WellApi: accounts, wells, circuits, messages)
//   /risheh/public/api/v1/   backend B (MediaShopApi: api token, news, shop)
//   /files/<name>            uploaded avatars, else a generated placeholder PNG (all image URLs point here)
// State lives in memory, seeded from seed.json; each instance has its own.
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class Reply(val code: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

fun json(code: Int, value: Any?) = Reply(code, Db.gson.toJson(value).toByteArray(Charsets.UTF_8))

/** One uploaded or generated file. */
class StoredFile(val bytes: ByteArray, val type: String)

class BackendServer private constructor(private val server: HttpServer, private val pool: ExecutorService, val db: Db) {
    val baseUrl: String = "http://127.0.0.1:${server.address.port}"
    val files = ConcurrentHashMap<String, StoredFile>()
    private val wellApi = WellApi(this)
    private val mediaShopApi = MediaShopApi(this)

    fun fileUrl(name: String) = "$baseUrl/files/$name"

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes()
            when {
                path.startsWith(A_BASE) -> synchronized(db) {
                    wellApi.handle(path.removePrefix(A_BASE).trimEnd('/'), body, ex.requestHeaders.getFirst("Content-Type") ?: "")
                }
                path.startsWith(B_BASE) -> synchronized(db) {
                    mediaShopApi.handle(ex.requestMethod, path.removePrefix(B_BASE).trimEnd('/'), ex.requestHeaders.getFirst("Authorization"), body)
                }
                path.startsWith("/files/") && ex.requestMethod == "GET" -> file(path.removePrefix("/files/"))
                else -> json(404, mapOf("message" to "not found: $path"))
            }
        } catch (e: Exception) {
            json(500, mapOf("message" to "server error: $e"))
        }
        try {
            ex.responseHeaders.set("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        } finally {
            ex.close()
        }
    }

    private fun file(name: String): Reply {
        if (name.isBlank() || name.contains('/')) return json(404, mapOf("message" to "no such file"))
        files[name]?.let { return Reply(200, it.bytes, it.type) }
        return Reply(200, placeholder(name), "image/png")
    }

    /** A small PNG, its colour taken from the name, with a lighter band: enough for image views. */
    private fun placeholder(name: String): ByteArray {
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val rgb = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.8f).rgb
        for (y in 0 until 96) for (x in 0 until 96) img.setRGB(x, y, if (y in 36..59) rgb or 0x404040 else rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    companion object {
        const val A_BASE = "/api/v1/apikeshavarz/"
        const val B_BASE = "/risheh/public/api/v1/"

        fun start(
            port: Int = 0,
            seed: File = File(System.getProperty("backend.seed", "stubs/backend/seed.json")),
        ): BackendServer {
            val db = Db.load(seed)
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
            val backend = BackendServer(server, pool, db)
            server.executor = pool
            server.createContext("/") { backend.handle(it) }
            server.start()
            return backend
        }
    }
}

// ---- small helpers shared by both backends ----

fun parseJson(body: ByteArray): JsonElement? =
    try { JsonParser.parseString(String(body, Charsets.UTF_8)).takeIf { !it.isJsonNull } } catch (e: Exception) { null }

/** A member of a JSON object as text ("" when absent or null); numbers come back as their digits. */
fun JsonObject?.str(key: String): String {
    val e = this?.get(key) ?: return ""
    return if (e.isJsonPrimitive) e.asString.trim() else if (e.isJsonNull) "" else e.toString()
}

fun JsonObject?.int(key: String): Int? = str(key).toIntOrNull()

class Part(val name: String, val filename: String?, val type: String, val bytes: ByteArray)

/** multipart/form-data, just enough for Retrofit's @Multipart uploads. */
fun parseMultipart(body: ByteArray, contentType: String): List<Part> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
    val text = String(body, Charsets.ISO_8859_1) // one char per byte, so indexes are byte offsets
    val parts = mutableListOf<Part>()
    val delim = "--$boundary"
    var pos = text.indexOf(delim)
    while (pos >= 0) {
        val headStart = pos + delim.length
        if (text.startsWith("--", headStart)) break
        val headEnd = text.indexOf("\r\n\r\n", headStart)
        if (headEnd < 0) break
        val next = text.indexOf("\r\n$delim", headEnd + 4)
        if (next < 0) break
        val headers = text.substring(headStart, headEnd)
        val disp = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
        val name = Regex("""\bname="([^"]*)"""").find(disp)?.groupValues?.get(1) ?: ""
        val filename = Regex("""filename="([^"]*)"""").find(disp)?.groupValues?.get(1)
        val type = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: "text/plain"
        parts += Part(name, filename, type, body.copyOfRange(headEnd + 4, next))
        pos = next + 2
    }
    return parts
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val backend = BackendServer.start(port)
    println(backend.baseUrl)
    System.out.flush()
    Thread.currentThread().join()
}
