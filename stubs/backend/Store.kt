// Stand-in for the app's two HTTP backends (a replacement written for this project; the real servers can't be
// had here). This file: the in-memory state, loaded from seed.json at start. Every class has defaults for all
// its properties, so Gson builds it through the no-argument constructor and absent seed keys keep the default.
package stubs.backend

import com.google.gson.GsonBuilder
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class User(
    var id: Int = 0, var mobile: String = "", var family: String = "", var fathername: String = "",
    var codemeli: String = "", var agent: String = "0", var pass: String = "", var typeOzveyat: String = "1",
    var referral: String = "", var avatar: String = "", var apiToken: String = "", var lastLogin: Long = 0,
    var updatedAt: Long = 0,
)

class Well(var code: String = "", var name: String = "", var payam1: String = "8", var payam2: String = "20", var tamas1: String = "7")

/** A farmer of a well ("code" is the row id the farmers list calls code / code_radif). */
class Member(
    var code: Int = 0, var well: String = "", var user: Int = 0, var minutes: Int = 0, var priority: Int = 0,
    var active: String = "1", var daryaftPayam: String = "1", var mirab: String = "0", var note: String = "",
)

/** One row of a circuit: a farmer's turn (seconds long) or a stop of the well (from .. to, to null while stopped). */
class Turn(
    var id: Int = 0, var user: Int = 0, var type: String = "member", var seconds: Long = 0, var minutes: Int = 0,
    var from: Long = 0, var to: Long? = null, var fromMin: Long = 0, var toMin: Long? = null,
    var call: String = "10", var retried: Boolean = false, var created: Long = 0,
)

/** state: "past", "current" or "waiting"; a waiting circuit starts where the current one ends. */
class Circuit(
    var code: String = "", var well: String = "", var state: String = "past", var start: Long = 0,
    var startMin: Long = 0, var created: Long = 0, var turns: MutableList<Turn> = mutableListOf(),
)

class Note(var id: Int = 0, var well: String = "", var user: Int = 0, var text: String = "", var type: String = "7", var time: Long = 0, var minutesAgo: Long = 0)
class AccessRequest(var user: Int = 0, var mobile: String = "", var time: Long = 0)

class NewsCategory(var id: Int = 0, var title: String = "", var icon: String = "", var priority: String = "2", var active: String = "1", var description: String = "", var createdAt: String = "")
class Tag(var id: Int = 0, var title: String = "", var createdAt: String = "")
class News(
    var id: Int = 0, var title: String = "", var description: String = "", var image: String = "", var videoUrl: String? = null,
    var categoryId: Int = 0, var userId: Int = 1, var special: String = "0", var pin: String = "0",
    var tags: List<Int> = listOf(), var createdAt: String = "",
)
class ProductCategory(var id: Int = 0, var title: String = "", var icon: String = "", var parentId: Int? = null, var priority: String = "1", var description: String = "", var createdAt: String = "")
class Booth(var id: Int = 0, var title: String = "", var image: String = "", var description: String = "", var sellerId: Int = 0, var createdAt: String = "")
class Product(
    var id: Int = 0, var title: String = "", var price: Long = 0, var discountedPrice: Long? = null, var image: String = "",
    var banner: String = "", var number: Int = 0, var categoryId: Int = 0, var boothId: Int = 0, var code: String = "",
    var description: String = "", var shortDescription: String = "", var images: List<String> = listOf(), var createdAt: String = "",
)
class Comment(
    var id: Int = 0, var productId: Int = 0, var userId: Int = 0, var opinion: String = "", var score: Int = 5,
    var createdAt: String = "", var votes: MutableMap<Int, Int> = mutableMapOf(),
)
class CartLine(var id: Int = 0, var userId: Int = 0, var productId: Int = 0, var number: Int = 0, var createdAt: String = "", var updatedAt: String = "")
class Order(
    var id: Int = 0, var userId: Int = 0, var address: String = "", var postcode: String = "", var stateId: Int = 0, var townId: Int = 0,
    var typePayment: Int = 0, var items: List<Pair<Int, Int>> = listOf(), var total: Long = 0, var tracking: String = "", var createdAt: String = "",
)
class StateRow(var stateId: Int = 0, var stateName: String = "")
class Town(var stateId: Int = 0, var townId: Int = 0, var townName: String = "")
class AppConfig(var id: Int = 1, var versionCode: String = "36", var createdAt: String = "", var updatedAt: String = "")

/** Everything the two backends know. Lists come from the seed; the maps and logs fill up at run time. */
class Db(
    var users: MutableList<User> = mutableListOf(),
    var wells: MutableList<Well> = mutableListOf(),
    var members: MutableList<Member> = mutableListOf(),
    var circuits: MutableList<Circuit> = mutableListOf(),
    var notes: MutableList<Note> = mutableListOf(),
    var newsCategories: MutableList<NewsCategory> = mutableListOf(),
    var tags: MutableList<Tag> = mutableListOf(),
    var news: MutableList<News> = mutableListOf(),
    var productCategories: MutableList<ProductCategory> = mutableListOf(),
    var booths: MutableList<Booth> = mutableListOf(),
    var products: MutableList<Product> = mutableListOf(),
    var comments: MutableList<Comment> = mutableListOf(),
    var states: MutableList<StateRow> = mutableListOf(),
    var towns: MutableList<Town> = mutableListOf(),
    var appConfig: AppConfig = AppConfig(),
    // run time only
    var smsCodes: MutableMap<String, String> = mutableMapOf(),
    var tokens: MutableMap<String, Int> = mutableMapOf(),
    var accessRequests: MutableList<AccessRequest> = mutableListOf(),
    var cart: MutableList<CartLine> = mutableListOf(),
    var orders: MutableList<Order> = mutableListOf(),
    var versions: MutableList<List<String>> = mutableListOf(),
    var errorReports: MutableList<List<String>> = mutableListOf(),
    var turnIds: Int = 0,
) {
    fun user(id: Int) = users.find { it.id == id }
    fun user(id: String) = id.toIntOrNull()?.let { user(it) }
    fun userByMobile(mobile: String) = users.find { it.mobile == mobile }
    fun well(code: String) = wells.find { it.code == code }
    fun member(well: String, user: Int) = members.find { it.well == well && it.user == user }
    fun circuit(code: String) = circuits.find { it.code == code }
    fun circuitsOf(well: String) = circuits.filter { it.well == well }
    fun current(well: String) = circuits.lastOrNull { it.well == well && it.state == "current" }
    fun waiting(well: String) = circuits.firstOrNull { it.well == well && it.state == "waiting" }

    fun newUser(mobile: String, family: String): User {
        val u = User(id = (users.maxOfOrNull { it.id } ?: 0) + 1, mobile = mobile, family = family, updatedAt = nowSec())
        u.referral = (4000 + u.id).toString()
        users += u
        return u
    }

    fun newTurn(user: Int, seconds: Long, type: String = "member") =
        Turn(id = ++turnIds, user = user, type = type, seconds = seconds, created = nowSec())

    companion object {
        val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        /** Reads the seed; every "...Min" offset counts minutes from now (negative = in the past). */
        fun load(seed: File): Db {
            val db = gson.fromJson(seed.readText(Charsets.UTF_8), Db::class.java)
            val now = nowSec()
            db.turnIds = db.circuits.flatMap { it.turns }.maxOfOrNull { it.id } ?: 0
            for (c in db.circuits) {
                c.start = if (c.state == "waiting") 0 else now + c.startMin * 60
                c.created = if (c.state == "waiting") now - 600 else c.start - 3600
                for (t in c.turns) {
                    if (t.id == 0) t.id = ++db.turnIds
                    t.created = c.created
                    if (t.type == "stoppoint") {
                        t.from = now + t.fromMin * 60
                        t.to = t.toMin?.let { now + it * 60 }
                    } else t.seconds = t.minutes * 60L
                }
            }
            for (n in db.notes) n.time = now - n.minutesAgo * 60
            for (u in db.users) if (u.updatedAt == 0L) u.updatedAt = now - 86400
            return db
        }
    }
}

fun nowSec() = System.currentTimeMillis() / 1000

private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
private val plainFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

/** created_at style of backend B: 2024-05-01T10:00:00.000Z */
fun iso(sec: Long = nowSec()): String = isoFormat.format(Instant.ofEpochSecond(sec))
fun plainTime(sec: Long): String = if (sec == 0L) "" else plainFormat.format(Instant.ofEpochSecond(sec))
