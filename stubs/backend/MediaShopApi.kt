// Stand-in for the app's two HTTP backends (a replacement written for this project; the real servers can't be
// had here). This file: backend B, base /risheh/public/api/v1/ — `Authorization: Bearer <api_token>` on every
// call but POST test (HTTP 401 otherwise), replies {data, message, status}. The api token, error reports and
// app versions, app-config, news with categories and tags, and the shop: products, comments and votes, cart,
// states and towns, orders.
package stubs.backend

import com.google.gson.JsonObject

class MediaShopApi(private val srv: BackendServer) {
    private val db get() = srv.db

    private fun ok(data: Any?, msg: String = "ok") = json(200, linkedMapOf("data" to data, "message" to msg, "status" to "true"))
    private fun err(code: Int, msg: String) = json(code, linkedMapOf("data" to null, "message" to msg, "status" to "error"))

    fun handle(method: String, op: String, auth: String?, body: ByteArray): Reply {
        val b = parseJson(body)?.takeIf { it.isJsonObject }?.asJsonObject
        if (op == "test") return if (method == "POST") apiToken(b) else err(405, "POST only")
        val token = auth?.trim()?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim().orEmpty()
        val me = db.users.find { token.isNotEmpty() && it.apiToken == token }
            ?: return json(401, linkedMapOf("message" to "Unauthenticated.", "status" to "error", "data" to null))
        val seg = op.split('/')
        val id = seg.last().toIntOrNull()
        val get = method == "GET"
        val post = method == "POST"
        return when {
            post && op == "error-report" -> errorReport(me, b)
            post && op == "version-app-client" -> version(me, b)
            get && op == "app-config" -> db.appConfig.let {
                ok(linkedMapOf("id" to it.id, "version_code" to it.versionCode, "created_at" to it.createdAt, "updated_at" to it.updatedAt))
            }
            get && op == "category" -> ok(db.newsCategories.sortedBy { it.id }.map { newsCategory(it) })
            get && op == "tags" -> ok(db.tags.sortedBy { it.id }.map { tag(it) })
            get && op == "news" -> ok(newest().map { newsRow(it) })
            get && op == "special-news" -> ok(newest().filter { it.special == "1" }.map { newsRow(it) })
            get && op == "news-ten" -> ok(newest().take(10).map { newsRow(it) })
            get && seg.size == 2 && seg[0] == "news-in-category" && id != null -> ok(newest().filter { it.categoryId == id }.map { newsRow(it) })
            get && seg.size == 2 && seg[0] == "news" && id != null ->
                db.news.find { it.id == id }?.let { ok(newsRow(it)) } ?: err(404, "خبر پیدا نشد")
            get && seg.size == 3 && op.startsWith("news/next-and-first/") && id != null -> nextAndFirst(id)
            post && op == "news-search" -> {
                val q = b.str("search")
                ok(if (q.isBlank()) emptyList() else newest().filter { it.title.contains(q, true) || it.description.contains(q, true) }.map { newsRow(it, false) })
            }
            get && op == "product-category" -> ok(db.productCategories.sortedBy { it.id }.map { productCategory(it) })
            get && op == "product/discount/ten" -> ok(latestProducts().filter { it.discountedPrice != null }.take(10).map { productRow(it) })
            get && op == "product/ten" -> ok(latestProducts().take(10).map { productRow(it) })
            get && op == "products" -> ok(latestProducts().map { productRow(it) })
            get && seg.size == 2 && seg[0] == "products" && id != null -> singleProduct(id)
            post && op == "products-in-categories" -> {
                val cat = b.int("category_id") ?: return err(422, "category_id لازم است")
                val ids = subCategories(cat)
                ok(latestProducts().filter { it.categoryId in ids }.map { productRow(it) })
            }
            post && op == "products/search" -> {
                val q = b.str("search")
                ok(if (q.isBlank()) emptyList() else latestProducts().filter {
                    it.title.contains(q, true) || it.description.contains(q, true) || it.shortDescription.contains(q, true)
                }.map { productRow(it) })
            }
            post && op == "opinios/product" -> {
                val pid = b.int("product_id") ?: return err(422, "product_id لازم است")
                ok(db.comments.filter { it.productId == pid }.sortedByDescending { it.createdAt }.map { comment(it, me) })
            }
            post && op == "like" -> vote(me, b)
            post && op == "cart" -> setCart(me, b)
            get && op == "cart/get" -> ok(db.cart.filter { it.userId == me.id }.map { cartLine(it) })
            post && op == "cart/delete" -> {
                val line = db.cart.find { it.userId == me.id && it.productId == b.int("product_id") } ?: return err(404, "این کالا در سبد نیست")
                db.cart.remove(line)
                ok(cartLine(line, false), "از سبد حذف شد")
            }
            get && op == "get-states" -> ok(db.states.map { linkedMapOf("stateId" to it.stateId, "stateName" to it.stateName) })
            post && op == "get-towns" -> {
                val st = b.int("stateId") ?: return err(422, "stateId لازم است")
                ok(db.towns.filter { it.stateId == st }.map { linkedMapOf("stateId" to it.stateId, "townId" to it.townId, "townName" to it.townName) })
            }
            post && op == "order" -> order(me, b)
            else -> err(404, "not found: $method $op")
        }
    }

    private fun url(name: String) = if (name.startsWith("http")) name else srv.fileUrl(name)

    // ---------------- token, reports, config ----------------

    private fun apiToken(b: JsonObject?): Reply {
        val u = db.user(b.str("user_id")) ?: return json(404, linkedMapOf("message" to "کاربر پیدا نشد", "status" to "error"))
        if (u.apiToken.isBlank()) u.apiToken = (1..60).map { "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".random() }.joinToString("")
        u.lastLogin = nowSec()
        val user = linkedMapOf(
            "agent" to u.agent, "api_token" to u.apiToken, "codemeli" to u.codemeli, "family" to u.family,
            "fathername" to u.fathername, "id_karbar" to u.id, "last_login" to plainTime(u.lastLogin), "mobile" to u.mobile,
            "pass" to u.pass, "type_ozveyat" to u.typeOzveyat, "updated_at" to iso(u.updatedAt), "vazeyat_register" to "1",
        )
        return json(200, linkedMapOf("api_token" to u.apiToken, "user" to user))
    }

    private fun errorReport(me: User, b: JsonObject?): Reply {
        val code = b.str("code").ifBlank { return err(422, "کد خطا لازم است") }
        db.errorReports += listOf(me.id.toString(), code, b.str("description"), iso())
        return ok(linkedMapOf("error_code" to "$code-${db.errorReports.size}"), "گزارش خطا ثبت شد")
    }

    private fun version(me: User, b: JsonObject?): Reply {
        val code = b.str("version_code_app").takeIf { it.toIntOrNull() != null } ?: return err(422, "version_code_app باید عدد باشد")
        db.versions += listOf(me.id.toString(), code, b.str("version_name_app"), iso())
        return ok(db.versions.size, "نسخه ثبت شد")
    }

    // ---------------- news ----------------

    private fun newest() = db.news.sortedWith(compareByDescending<News> { it.createdAt }.thenByDescending { it.id })

    private fun newsCategory(c: NewsCategory) = linkedMapOf(
        "id" to c.id, "title" to c.title, "icon" to c.icon, "icon_url" to url(c.icon), "active" to c.active, "parent_id" to null,
        "priority" to c.priority, "description" to c.description, "related_to" to "1", "created_at" to c.createdAt, "updated_at" to c.createdAt,
    )

    private fun tag(t: Tag) = linkedMapOf<String, Any?>("id" to t.id, "title" to t.title, "created_at" to t.createdAt, "updated_at" to t.createdAt)

    private fun newsRow(n: News, withTags: Boolean = true): Map<String, Any?> {
        val cat = db.newsCategories.find { it.id == n.categoryId } ?: NewsCategory(id = n.categoryId, title = "بدون دسته")
        val row = linkedMapOf<String, Any?>(
            "id" to n.id, "title" to n.title, "description" to n.description, "banner_image" to n.image,
            "banner_image_url" to url(n.image), "video_url" to n.videoUrl?.let { url(it) }, "category_id" to n.categoryId.toString(),
            "user_id" to n.userId.toString(), "is_special" to n.special, "is_pin" to n.pin, "created_at" to n.createdAt,
            "updated_at" to n.createdAt, "deleted_at" to null, "category" to newsCategory(cat),
        )
        if (withTags) row["tags"] = n.tags.mapNotNull { tid -> db.tags.find { it.id == tid } }.map { t ->
            tag(t) + ("pivot" to linkedMapOf("tag_id" to t.id.toString(), "taggable_id" to n.id.toString(), "taggable_type" to "App\\Models\\News"))
        }
        return row
    }

    private fun nextAndFirst(id: Int): Reply {
        val ids = db.news.map { it.id }.sorted()
        if (id !in ids) return err(404, "خبر پیدا نشد")
        return ok(linkedMapOf(
            "first_news_id" to ids.first(), "last_news_id" to ids.last(),
            "previous_news_id" to (ids.lastOrNull { it < id } ?: 0), "next_news_id" to (ids.firstOrNull { it > id } ?: 0),
        ))
    }

    // ---------------- products ----------------

    private fun latestProducts() = db.products.sortedWith(compareByDescending<Product> { it.createdAt }.thenByDescending { it.id })

    private fun subCategories(id: Int): Set<Int> {
        val out = mutableSetOf(id)
        while (out.addAll(db.productCategories.filter { it.parentId in out }.map { it.id })) Unit
        return out
    }

    private fun productCategory(c: ProductCategory) = linkedMapOf(
        "id" to c.id, "title" to c.title, "icon" to c.icon, "icon_url" to url(c.icon), "parent_id" to c.parentId?.toString(),
        "active" to "1", "description" to c.description, "priority" to c.priority, "related_to" to "2",
        "created_at" to c.createdAt, "updated_at" to c.createdAt,
    )

    private fun booth(id: Int): Map<String, Any?> {
        val b = db.booths.find { it.id == id } ?: Booth(id = id, title = "غرفه")
        return linkedMapOf(
            "id" to b.id, "title" to b.title, "image" to b.image, "image_url" to url(b.image), "description" to b.description,
            "seller_id" to b.sellerId.toString(), "status" to "1", "is_read" to "1", "created_at" to b.createdAt,
            "updated_at" to b.createdAt, "deleted_at" to null,
        )
    }

    private fun score(p: Product) = db.comments.filter { it.productId == p.id }.map { it.score }.takeIf { it.isNotEmpty() }
        ?.let { Math.round(it.average()).toString() } ?: "0"

    private fun productRow(p: Product, withRefs: Boolean = true): MutableMap<String, Any?> {
        val row = linkedMapOf<String, Any?>(
            "id" to p.id, "title" to p.title, "price" to p.price.toString(), "discounted_price" to p.discountedPrice?.toString(),
            "discount_percent" to p.discountedPrice?.let { (((p.price - it) * 100) / maxOf(p.price, 1)).toString() },
            "image" to p.image, "image_url" to url(p.image), "banner_image" to p.banner.ifBlank { p.image },
            "banner_url" to url(p.banner.ifBlank { p.image }), "number" to p.number.toString(), "category_id" to p.categoryId.toString(),
            "booth_id" to p.boothId.toString(), "code" to p.code, "commission_percentage" to "0", "is_custom_product" to "0",
            "score" to score(p), "description" to p.description, "short_description" to p.shortDescription,
            "created_at" to p.createdAt, "updated_at" to p.createdAt,
        )
        if (withRefs) {
            row["category"] = db.productCategories.find { it.id == p.categoryId }?.let { productCategory(it) }
                ?: productCategory(ProductCategory(id = p.categoryId, title = "بدون دسته"))
            row["booth"] = booth(p.boothId)
        }
        return row
    }

    private fun singleProduct(id: Int): Reply {
        val p = db.products.find { it.id == id } ?: return err(404, "کالا پیدا نشد")
        val row = productRow(p)
        row["images"] = (listOf(p.image) + p.images).distinct().mapIndexed { i, name -> linkedMapOf("id" to p.id * 100 + i, "image_url" to url(name)) }
        return ok(row)
    }

    // ---------------- comments and votes ----------------

    private fun masked(mobile: String) = if (mobile.length == 11) mobile.take(4) + "***" + mobile.takeLast(4) else mobile

    private fun comment(c: Comment, me: User): Map<String, Any?> {
        val u = db.user(c.userId) ?: User(id = c.userId, family = "کاربر")
        return linkedMapOf(
            "id" to c.id, "opinion" to c.opinion, "score" to c.score.toString(),
            "like_count" to c.votes.values.count { it == 1 }.toString(), "dis_like_count" to c.votes.values.count { it == 2 }.toString(),
            "current_user_like_status" to (c.votes[me.id] ?: 0).toString(), "product_id" to c.productId.toString(),
            "booth_id" to (db.products.find { it.id == c.productId }?.boothId ?: 0).toString(), "first_comment_id" to c.id.toString(),
            "reply_to" to "0", "user_id" to c.userId.toString(), "created_at" to c.createdAt, "updated_at" to c.createdAt,
            "user" to linkedMapOf(
                "codemeli" to "", "family" to u.family, "fathername" to u.fathername, "id_karbar" to u.id,
                "mobile" to masked(u.mobile), "updated_at" to iso(u.updatedAt),
            ),
        )
    }

    /** One vote per user and comment: the same vote again takes it back, the other one replaces it. */
    private fun vote(me: User, b: JsonObject?): Reply {
        val status = b.int("like_status")?.takeIf { it == 1 || it == 2 } ?: return err(422, "like_status باید ۱ یا ۲ باشد")
        val c = db.comments.find { it.id == b.int("opinions_id") } ?: return err(404, "نظر پیدا نشد")
        if (c.votes[me.id] == status) c.votes.remove(me.id) else c.votes[me.id] = status
        return ok(linkedMapOf("opinion" to comment(c, me)), "ثبت شد")
    }

    // ---------------- cart and order ----------------

    private fun cartLine(l: CartLine, withProduct: Boolean = true): Map<String, Any?> {
        val row = linkedMapOf<String, Any?>(
            "id" to l.id, "product_id" to l.productId.toString(), "product_number" to l.number.toString(),
            "user_id" to l.userId.toString(), "created_at" to l.createdAt, "updated_at" to l.updatedAt,
        )
        if (withProduct) row["product"] = db.products.find { it.id == l.productId }?.let { productRow(it, false) }
        return row
    }

    private fun setCart(me: User, b: JsonObject?): Reply {
        val p = db.products.find { it.id == b.int("product_id") } ?: return err(404, "کالا پیدا نشد")
        val n = b.int("product_number")?.takeIf { it > 0 } ?: return err(422, "تعداد باید بیشتر از صفر باشد")
        if (n > p.number) return err(422, "موجودی «${p.title}» فقط ${p.number} عدد است")
        val line = db.cart.find { it.userId == me.id && it.productId == p.id }
            ?: CartLine((db.cart.maxOfOrNull { it.id } ?: 0) + 1, me.id, p.id, 0, iso()).also { db.cart += it }
        line.number = n
        line.updatedAt = iso()
        return ok(cartLine(line), "سبد خرید به‌روز شد")
    }

    private fun order(me: User, b: JsonObject?): Reply {
        fun refuse(msg: String) = json(422, linkedMapOf("success" to false, "url" to "", "message" to msg))
        val address = b.str("address").ifBlank { return refuse("نشانی را وارد کنید") }
        val state = b.int("stateId")?.takeIf { s -> db.states.any { it.stateId == s } } ?: return refuse("استان معتبر نیست")
        val town = b.int("townId")?.takeIf { t -> db.towns.any { it.townId == t && it.stateId == state } } ?: return refuse("شهر معتبر نیست")
        val asked = b?.get("product_id")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { e -> e.takeIf { it.isJsonObject }?.asJsonObject?.let { o -> o.int("id")?.let { it to (o.int("count") ?: 0) } } }
            .orEmpty()
        val items = asked.ifEmpty { db.cart.filter { it.userId == me.id }.map { it.productId to it.number } }
        if (items.isEmpty()) return refuse("سبد خرید خالی است")
        var total = 0L
        for ((pid, count) in items) {
            val p = db.products.find { it.id == pid } ?: return refuse("کالای $pid پیدا نشد")
            if (count <= 0 || count > p.number) return refuse("موجودی «${p.title}» کافی نیست")
            total += (p.discountedPrice ?: p.price) * count
        }
        items.forEach { (pid, count) -> db.products.first { it.id == pid }.number -= count }
        val o = Order(
            (db.orders.maxOfOrNull { it.id } ?: 0) + 1, me.id, address, b.str("postcode"), state, town,
            b.int("type_payment") ?: 0, items, total, "", iso(),
        )
        o.tracking = "RK${100000 + o.id}"
        db.orders += o
        db.cart.removeAll { it.userId == me.id }
        return json(200, linkedMapOf("success" to true, "url" to "https://pay.example/order/${o.tracking}?amount=$total"))
    }
}
