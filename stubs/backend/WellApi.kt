// Stand-in for the app's two HTTP backends (a replacement written for this project; the real servers can't be
// had here). This file: backend A, base /api/v1/apikeshavarz/ — JSON POST bodies with the user's token in them,
// replies {data, status, status_message}. Accounts, wells and their farmers, irrigation circuits and turns,
// the call report, the message board. Turn times are computed on every reply from the circuit's start and the
// turns' lengths in order, so every edit re-times what follows it.
package stubs.backend

import com.google.gson.JsonObject
import java.util.UUID

/** A turn or stop laid out on the clock (epoch seconds). */
class Slot(val turn: Turn, val start: Long, val end: Long)

class WellApi(private val srv: BackendServer) {
    private val db get() = srv.db

    private fun env(data: Any?, msg: String, status: Int = if (data == null || data == false) 400 else 200) =
        json(200, linkedMapOf("data" to data, "status" to status, "status_message" to msg))

    fun handle(op: String, body: ByteArray, contentType: String): Reply {
        val now = nowSec()
        db.wells.forEach { roll(it.code, now) }
        if (op == "keshavarzan/change_avatar") return changeAvatar(parseMultipart(body, contentType))
        if (op == "setting/timestamp_server") return env(now.toString(), now.toString())
        val parsed = parseJson(body)
        val arr = parsed?.takeIf { it.isJsonArray }?.asJsonArray
        val b = (if (arr != null) arr.firstOrNull() else parsed)?.takeIf { it.isJsonObject }?.asJsonObject
        val rows = arr?.drop(1)?.firstOrNull()?.takeIf { it.isJsonArray }?.asJsonArray
            ?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
        val me = db.tokens[b.str("token")]?.let { db.user(it) }
        fun auth(f: (User) -> Reply) = if (me == null) env(null, "توکن نامعتبر است؛ دوباره وارد شوید", 401) else f(me)
        return when (op) {
            "users/login_by_mobile" -> login(b)
            "users/register_by_mobile" -> register(b)
            "users/verify_code" -> verify(b)
            "users/edit_profile" -> editProfile(b)
            "keshavarzan/list_ozveyat" -> auth { memberships(it) }
            "keshavarzan/avatarlist_by_idchah" -> auth { avatars(it, b.str("idchah")) }
            "keshavarzan/darkhast_app_mirab_by_karbaran" -> auth { accessRequest(it, b.str("mobile"), now) }
            "keshavarzan/listbycodechah" -> auth { farmers(it, b.str("codechah")) }
            "keshavarzan/setting_keshavarz" -> auth { farmerSetting(it, b) }
            "chahmotor/add_user_tochahmotor" -> auth { addFarmer(it, b) }
            "chahmotor/sort_keshavarzan" -> auth { sortFarmers(it, b.str("codechah"), rows) }
            "chahmotor/listmadarha_chahmotor" -> auth { circuits(it, b.str("codechah"), now) }
            "madar/details_madar" -> auth { details(it, b.str("codemadar"), now) }
            "keshavarzan/list_zaman_abyari_keshavarz" -> auth { upcoming(it, b.str("codechah"), b.str("id"), now) }
            "madar/register_start_poin" -> auth { start(it, b.str("codechah"), b.str("codemadar"), now) }
            "chahmotor/stop_chahmotor" -> auth { stop(it, b.str("codechah"), b.str("codemadar"), now) }
            "madar/add_keshavarz_tomadar" -> auth { addTurn(it, b, now) }
            "madar/del_keshavarz_dar_madar" -> auth { deleteTurn(it, b.str("codemadar"), b.str("id"), now) }
            "madar/edit_ab_dar_madar" -> auth { editTurn(it, b.str("codemadar"), b.str("id"), b.str("zaman"), now) }
            "madar/sortlist" -> auth { sortTurns(it, b.str("codemadar"), rows, now) }
            "madar/info_payam_ersali" -> auth { callReport(it, b.str("codemadar"), now) }
            "madar/retry_call" -> auth { retryCall(it, b.str("id"), now) }
            "chahmotor/notechahmotor" -> auth { notes(it, b.str("codechah")) }
            "chahmotor/add_note" -> auth { addNote(it, b, now) }
            "chahmotor/del_note" -> auth { deleteNote(it, b.str("codechah"), b.str("id")) }
            "keshavarzan/vazeyat_ersalpayam_karbar_dar_chah" -> auth { postingRight(it, b.str("idchah"), b.str("idkarbar")) }
            "setting/set_payam_time_chahmotor" -> auth { setReminders(it, b) }
            else -> json(404, mapOf("data" to null, "status" to 404, "status_message" to "unknown endpoint $op"))
        }
    }

    // ---------------- accounts ----------------

    private fun normMobile(raw: String): String? {
        var d = raw.map { c -> if (c in '۰'..'۹') '0' + (c - '۰') else if (c in '٠'..'٩') '0' + (c - '٠') else c }
            .filter { it.isDigit() }.joinToString("")
        if (d.startsWith("98") && d.length == 12) d = "0" + d.substring(2)
        if (d.length == 10 && d.startsWith("9")) d = "0$d"
        return d.takeIf { it.length == 11 && it.startsWith("09") }
    }

    private fun newCode() = (1000..9999).random().toString()

    private fun login(b: JsonObject?): Reply {
        val mobile = normMobile(b.str("mobile")) ?: return env(null, "شماره موبایل معتبر نیست")
        val code = newCode().also { db.smsCodes[mobile] = it }
        val vazeyat = if (db.userByMobile(mobile) == null) "newuser" else "olduser"
        return env(linkedMapOf("sms_code" to code.toInt(), "vazeyat" to vazeyat), "کد تایید برای $mobile ارسال شد")
    }

    private fun register(b: JsonObject?): Reply {
        val mobile = normMobile(b.str("mobile")) ?: return env(null, "شماره موبایل معتبر نیست")
        val family = b.str("family").ifBlank { return env(null, "نام و نام خانوادگی را وارد کنید") }
        val ref = b.str("codemoaref").ifBlank { "1000" }
        if (ref != "1000" && db.users.none { it.referral == ref })
            return env(linkedMapOf("mobile" to mobile, "sms_code" to 0, "vazeyat" to "notfound_moaref"), "کد معرف «$ref» پیدا نشد")
        val old = db.userByMobile(mobile)
        if (old == null) db.newUser(mobile, family)
        val code = db.smsCodes.getOrPut(mobile) { newCode() }
        return env(
            linkedMapOf("mobile" to mobile, "sms_code" to code.toInt(), "vazeyat" to if (old == null) "registered" else "olduser"),
            if (old == null) "ثبت نام انجام شد؛ کد تایید ارسال شد" else "این شماره قبلاً ثبت شده؛ کد تایید ارسال شد",
        )
    }

    private fun verify(b: JsonObject?): Reply {
        val mobile = normMobile(b.str("mobile")) ?: return env(null, "شماره موبایل معتبر نیست")
        val u = db.userByMobile(mobile)
        if (u == null || db.smsCodes[mobile] == null || db.smsCodes[mobile] != b.str("code")) return env(null, "کد تایید اشتباه است")
        db.smsCodes.remove(mobile)
        val token = UUID.randomUUID().toString().replace("-", "")
        db.tokens[token] = u.id
        u.lastLogin = nowSec()
        val info = linkedMapOf(
            "agent" to u.agent, "codemeli" to u.codemeli, "family" to u.family, "fathername" to u.fathername,
            "id_karbar" to u.id.toString(), "mobile" to u.mobile, "pass" to u.pass, "type_ozveyat" to u.typeOzveyat,
        )
        return env(linkedMapOf("token" to token, "userinfo" to info), "خوش آمدید")
    }

    private fun editProfile(b: JsonObject?): Reply {
        val u = db.user(b.str("userid")) ?: return env(false, "کاربر پیدا نشد")
        val family = b.str("family").ifBlank { return env(false, "نام و نام خانوادگی را وارد کنید") }
        val codemeli = b.str("codemeli")
        if (codemeli.isNotEmpty() && !Regex("\\d{10}").matches(codemeli)) return env(false, "کد ملی باید ده رقم باشد")
        u.family = family; u.fathername = b.str("fathername"); u.codemeli = codemeli; u.updatedAt = nowSec()
        return env(true, "مشخصات ذخیره شد")
    }

    private fun changeAvatar(parts: List<Part>): Reply {
        fun text(name: String) = parts.find { it.name == name }?.let { String(it.bytes, Charsets.UTF_8).trim().trim('"') } ?: ""
        val me = db.tokens[text("token")]?.let { db.user(it) } ?: return env(null, "توکن نامعتبر است؛ دوباره وارد شوید", 401)
        if (text("idkarbar").isNotEmpty() && text("idkarbar") != me.id.toString()) return env(null, "فقط تصویر خودتان را می‌توانید عوض کنید")
        val file = parts.find { it.name == "image_file" && it.bytes.isNotEmpty() } ?: return env(null, "فایل تصویر فرستاده نشده")
        val ext = file.filename?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.length in 1..4 } ?: "jpg"
        val name = "avatar-${me.id}-${System.currentTimeMillis()}.$ext"
        srv.files[name] = StoredFile(file.bytes, if (file.type.startsWith("image/")) file.type else "image/jpeg")
        me.avatar = name
        return env(srv.fileUrl(name), "تصویر پروفایل ذخیره شد")
    }

    private fun avatarUrl(u: User?) = if (u == null || u.avatar.isBlank()) "0" else srv.fileUrl(u.avatar)

    // ---------------- wells and farmers ----------------

    /** null when allowed, else the refusal (fail = the data value a refusal carries: null or false). */
    private fun deny(me: User, well: String, mirabOnly: Boolean, fail: Any? = false): Reply? {
        if (db.well(well) == null) return env(fail, "چاه با کد «$well» پیدا نشد")
        val m = db.member(well, me.id) ?: return env(fail, "شما عضو این چاه نیستید")
        if (mirabOnly && m.mirab != "1") return env(fail, "این کار فقط از میراب چاه برمی‌آید")
        return null
    }

    private fun wellMembers(well: String) = db.members.filter { it.well == well }.sortedWith(compareBy({ it.priority }, { it.code }))

    private fun memberships(me: User): Reply {
        val rows = db.members.filter { it.user == me.id }.map { m ->
            val stopped = db.current(m.well)?.let { stopped(it) } == true
            linkedMapOf(
                "acc_mirab" to m.mirab, "code_keshavarz" to me.id.toString(), "codechah" to m.well,
                "meghdare_ab" to m.minutes.toString(), "name_chah" to (db.well(m.well)?.name ?: ""),
                "vazeyat_koli_chah" to if (stopped) "stop" else "start",
            )
        }
        return if (rows.isEmpty()) env(null, "شما عضو هیچ چاهی نیستید") else env(rows, "")
    }

    private fun avatars(me: User, well: String): Reply {
        deny(me, well, false, null)?.let { return it }
        val rows = wellMembers(well).map { linkedMapOf("avatar" to avatarUrl(db.user(it.user)), "code_keshavarz" to it.user.toString()) }
        return env(rows, if (rows.isEmpty()) "این چاه عضوی ندارد" else "")
    }

    private fun accessRequest(me: User, raw: String, now: Long): Reply {
        val mobile = raw.filter { it.isDigit() }
        if (mobile.length < 11) return env(false, "شماره تماس معتبر نیست")
        if (db.accessRequests.any { it.user == me.id && it.mobile == mobile }) return env(false, "درخواست شما قبلاً ثبت شده است")
        db.accessRequests += AccessRequest(me.id, mobile, now)
        return env(true, "درخواست شما ثبت شد؛ پشتیبانی با $mobile تماس می‌گیرد")
    }

    private fun farmerRow(m: Member): Map<String, Any?> {
        val u = db.user(m.user) ?: User(id = m.user)
        return linkedMapOf(
            "acc_mirab" to m.mirab, "agent" to u.agent, "code" to m.code.toString(), "code_chahmotor" to m.well,
            "code_keshavarz" to u.id.toString(), "codemeli" to u.codemeli, "daryaft_payam" to m.daryaftPayam,
            "family" to u.family, "fathername" to u.fathername, "id_karbar" to u.id.toString(),
            "meghdare_ab" to m.minutes.toString(), "mobile" to u.mobile, "name_chah" to (db.well(m.well)?.name ?: ""),
            "ovlaveyat_abyari" to m.priority.toString(), "pass" to u.pass, "tovzihat_karar" to m.note,
            "type_ozveyat" to u.typeOzveyat, "vazeyat_active" to m.active, "vazeyat_register" to "1", "avatar" to avatarUrl(u),
        )
    }

    private fun farmers(me: User, well: String): Reply {
        deny(me, well, false, null)?.let { return it }
        return env(wellMembers(well).map { farmerRow(it) }, "")
    }

    private fun farmerSetting(me: User, b: JsonObject?): Reply {
        val well = b.str("codechah")
        deny(me, well, true)?.let { return it }
        val m = db.user(b.str("id_karbar"))?.let { db.member(well, it.id) } ?: return env(false, "این کشاورز عضو چاه نیست")
        val u = db.user(m.user)!!
        val minutes = b.str("meghdare_ab").ifBlank { m.minutes.toString() }.toIntOrNull()
        if (minutes == null || minutes < 0) return env(false, "مقدار آب باید عدد (دقیقه) باشد")
        val mobile = b.str("mobile").let { if (it.isBlank()) u.mobile else normMobile(it) ?: return env(false, "شماره موبایل معتبر نیست") }
        if (db.users.any { it.mobile == mobile && it.id != u.id }) return env(false, "این شماره موبایل مال کاربر دیگری است")
        val codemeli = b.str("codemeli")
        if (codemeli.isNotEmpty() && !Regex("\\d{10}").matches(codemeli)) return env(false, "کد ملی باید ده رقم باشد")
        u.mobile = mobile; u.codemeli = codemeli; u.updatedAt = nowSec()
        b.str("family").takeIf { it.isNotBlank() }?.let { u.family = it }
        u.fathername = b.str("fathername")
        m.minutes = minutes
        b.str("vazeyat_active").takeIf { it == "0" || it == "1" }?.let { m.active = it }
        b.str("daryaftpayam").takeIf { it == "0" || it == "1" }?.let { m.daryaftPayam = it }
        return env(true, "تنظیمات ${u.family} ذخیره شد")
    }

    private fun addFarmer(me: User, b: JsonObject?): Reply {
        val well = b.str("codechah")
        deny(me, well, true)?.let { return it }
        val mobile = normMobile(b.str("mobile")) ?: return env(false, "شماره موبایل معتبر نیست")
        val minutes = b.str("meghdareab").ifBlank { "0" }.toIntOrNull()?.takeIf { it >= 0 } ?: return env(false, "مقدار آب باید عدد (دقیقه) باشد")
        val u = db.userByMobile(mobile) ?: db.newUser(mobile, b.str("family").ifBlank { return env(false, "نام کشاورز را وارد کنید") })
        if (db.member(well, u.id) != null) return env(false, "${u.family} قبلاً عضو این چاه است")
        db.members += Member(
            code = (db.members.maxOfOrNull { it.code } ?: 0) + 1, well = well, user = u.id, minutes = minutes,
            priority = (wellMembers(well).maxOfOrNull { it.priority } ?: 0) + 1,
        )
        return env(true, "${u.family} به چاه اضافه شد")
    }

    private fun sortFarmers(me: User, well: String, rows: List<JsonObject>): Reply {
        deny(me, well, true, null)?.let { return it }
        val list = wellMembers(well)
        val pos = rows.mapNotNull { r -> r.int("code_radif")?.let { c -> c to (r.int("poslist") ?: Int.MAX_VALUE) } }.toMap()
        if (pos.isEmpty()) return env(null, "فهرست ترتیب خالی است")
        val sorted = list.sortedWith(compareBy({ pos[it.code] ?: (list.size + it.priority) }, { it.priority }))
        sorted.forEachIndexed { i, m -> m.priority = i + 1 }
        return env(sorted.map { farmerRow(it) }, "ترتیب کشاورزان ذخیره شد")
    }

    // ---------------- circuits and turns ----------------

    private fun stopped(c: Circuit) = c.turns.any { it.type == "stoppoint" && it.to == null }

    private fun startOf(c: Circuit, now: Long): Long =
        if (c.state == "waiting") db.current(c.well)?.let { endOf(it, now) } ?: now else c.start

    /** The circuit on the clock: turns back to back from its start; an open stop lasts until a minute from now and the
     *  turn after it (the rest of the one it interrupted) goes on from now, so that both cover the clock while stopped. */
    fun slots(c: Circuit, now: Long): List<Slot> {
        var t = startOf(c, now)
        return c.turns.map { tr ->
            if (tr.type != "stoppoint") return@map Slot(tr, t, t + tr.seconds).also { t = it.end }
            t = tr.to ?: maxOf(now, tr.from)
            Slot(tr, tr.from, tr.to ?: (t + 60))
        }
    }

    private fun endOf(c: Circuit, now: Long) = slots(c, now).lastOrNull()?.end ?: startOf(c, now)

    /** When the current circuit has run out, the waiting one takes over from its end. */
    private fun roll(well: String, now: Long) {
        val cur = db.current(well) ?: return
        val wait = db.waiting(well) ?: return
        if (wait.turns.isEmpty() || stopped(cur)) return
        val end = endOf(cur, now)
        if (end > now) return
        cur.state = "past"; wait.state = "current"; wait.start = end
    }

    private fun circuitInfo(c: Circuit, now: Long): Map<String, Any?> {
        val list = db.circuitsOf(c.well)
        val i = list.indexOf(c)
        return linkedMapOf(
            "code_chah" to c.well, "code_madar" to c.code, "first_madar" to if (i == 0) "1" else "0",
            "id_madar_farzand" to (list.getOrNull(i + 1)?.code ?: "0"), "madar_time_ended" to endOf(c, now).toString(),
            "madar_time_start" to startOf(c, now).toString(), "madar_valed" to (list.getOrNull(i - 1)?.code ?: "0"),
            "timestamp_sabt" to c.created.toString(), "vazeyat_active" to if (c.state == "current") "1" else "0",
            "vazeyat_lock" to if (c.state == "past") "1" else "0",
        )
    }

    private fun watering(c: Circuit, s: Slot, pos: Int, now: Long): Map<String, Any?> {
        val t = s.turn
        val u = db.user(t.user)
        val w = db.well(c.well) ?: Well()
        val stop = t.type == "stoppoint"
        fun sent(hoursBefore: String) = if (!stop && s.start - (hoursBefore.toLongOrNull() ?: 0) * 3600 <= now) "1" else "0"
        return linkedMapOf(
            "code_chahmotor" to c.well, "code_charkhesh" to t.id.toString(), "code_keshavarz" to t.user.toString(),
            "code_madar" to c.code, "date_system" to t.created.toString(), "family" to if (stop) "توقف چاه" else (u?.family ?: ""),
            "matn_debug" to "", "meghdar_abyari" to ((s.end - s.start + 30) / 60).toString(), "mobile_keshavarz" to (u?.mobile ?: ""),
            "ovlaveyat" to pos.toString(), "time_end" to s.end.toString(), "time_start" to s.start.toString(),
            "tovzihat_karbar" to "", "type" to t.type, "vazeyat_abyari" to if (s.end <= now) "1" else "0",
            "vazeyat_lock" to if (c.state == "past") "1" else "0", "vazeyat_mohasebe" to "1",
            "vazeyat_payam1" to sent(w.payam1), "vazeyat_payam2" to sent(w.payam2), "vazeyat_tamas" to sent(w.tamas1),
        )
    }

    private fun circuits(me: User, well: String, now: Long): Reply {
        deny(me, well, false, null)?.let { return it }
        val list = db.circuitsOf(well)
        return if (list.isEmpty()) env(null, "این چاه هنوز مداری ندارد") else env(list.map { circuitInfo(it, now) }, "")
    }

    private fun details(me: User, code: String, now: Long): Reply {
        val c = db.circuit(code) ?: return env(null, "مدار با کد «$code» پیدا نشد")
        deny(me, c.well, false, null)?.let { return it }
        val rows = slots(c, now).mapIndexed { i, s -> watering(c, s, i + 1, now) }
        return env(linkedMapOf("info" to circuitInfo(c, now), "waterings" to rows), "")
    }

    private fun upcoming(me: User, well: String, id: String, now: Long): Reply {
        deny(me, well, false, null)?.let { return it }
        val rows = db.circuitsOf(well).filter { it.state != "past" }.flatMap { c ->
            slots(c, now).mapIndexedNotNull { i, s ->
                if (s.turn.type == "member" && s.turn.user.toString() == id && s.end > now) s.start to watering(c, s, i + 1, now) else null
            }
        }.sortedBy { it.first }.map { it.second }
        return env(rows, if (rows.isEmpty()) "نوبت آبیاری پیش رو ندارید" else "")
    }

    /** The circuit of a turn request plus the permission check; the mirab edits, others only read. */
    private fun editable(me: User, code: String, fail: Any? = false): Pair<Circuit?, Reply?> {
        val c = db.circuit(code) ?: return null to env(fail, "مدار با کد «$code» پیدا نشد")
        deny(me, c.well, true, fail)?.let { return null to it }
        if (c.state == "past") return null to env(fail, "این مدار تمام شده و قابل تغییر نیست")
        return c to null
    }

    private fun start(me: User, well: String, code: String, now: Long): Reply {
        deny(me, well, true)?.let { return it }
        val cur = db.current(well)
        if (cur != null && cur.code != code) return env(false, "مدار جاری این چاه «${cur.code}» است")
        if (cur != null && stopped(cur)) {
            cur.turns.last { it.type == "stoppoint" && it.to == null }.to = now
            return env(true, "آبیاری از سر گرفته شد")
        }
        if (cur != null && endOf(cur, now) > now) return env(false, "این مدار در حال اجراست")
        val wait = db.waiting(well)
        if (wait != null && wait.turns.isNotEmpty()) {
            cur?.state = "past"; wait.state = "current"; wait.start = now
            return env(true, "مدار بعدی (${wait.code}) شروع شد")
        }
        val turns = wellMembers(well).filter { it.active == "1" && it.minutes > 0 }.map { db.newTurn(it.user, it.minutes * 60L) }
        if (turns.isEmpty()) return env(false, "هیچ کشاورز فعالی با مقدار آب در این چاه نیست")
        cur?.state = "past"
        val next = (db.circuits.mapNotNull { it.code.toIntOrNull() }.maxOrNull() ?: 0) + 1
        wait?.let { db.circuits.remove(it) } // an empty waiting circuit gives way to the new one
        db.circuits += Circuit(code = next.toString(), well = well, state = "current", start = now, created = now, turns = turns.toMutableList())
        return env(true, "مدار تازه شروع شد")
    }

    private fun stop(me: User, well: String, code: String, now: Long): Reply {
        deny(me, well, true)?.let { return it }
        val c = db.current(well)?.takeIf { it.code == code } ?: return env(false, "این مدار، مدار جاری چاه نیست")
        if (stopped(c)) return env(false, "چاه قبلاً متوقف شده است")
        val running = slots(c, now).find { it.turn.type == "member" && it.start <= now && now < it.end }
            ?: return env(false, "الان کسی در حال آبیاری نیست")
        val i = c.turns.indexOf(running.turn)
        val rest = running.end - now
        running.turn.seconds = now - running.start
        val stopRow = db.newTurn(0, 0, "stoppoint").apply { from = now; to = null }
        c.turns.add(i + 1, stopRow)
        c.turns.add(i + 2, db.newTurn(running.turn.user, rest))
        if (running.turn.seconds == 0L) c.turns.remove(running.turn)
        return env(true, "چاه متوقف شد")
    }

    private fun addTurn(me: User, b: JsonObject?, now: Long): Reply {
        val (c, no) = editable(me, b.str("codemadar")); if (c == null) return no!!
        if (c.well != b.str("codechah")) return env(false, "این مدار مال چاه دیگری است")
        val minutes = b.str("meghdare_ab").toIntOrNull()?.takeIf { it > 0 } ?: return env(false, "مدت آبیاری باید عددی بزرگ‌تر از صفر (دقیقه) باشد")
        val mobile = normMobile(b.str("mobile")) ?: return env(false, "شماره موبایل معتبر نیست")
        val u = db.userByMobile(mobile) ?: db.newUser(mobile, b.str("family").ifBlank { return env(false, "نام کشاورز را وارد کنید") })
        c.turns += db.newTurn(u.id, minutes * 60L)
        return env(true, "${u.family} به مدار اضافه شد")
    }

    private fun deleteTurn(me: User, code: String, id: String, now: Long): Reply {
        val (c, no) = editable(me, code); if (c == null) return no!!
        val s = slots(c, now).find { it.turn.id.toString() == id && it.turn.type == "member" } ?: return env(false, "این نوبت در مدار نیست")
        if (s.end <= now) return env(false, "این نوبت انجام شده و حذف نمی‌شود")
        if (s.start < now) s.turn.seconds = now - s.start else c.turns.remove(s.turn) // a running turn ends now
        return env(true, "نوبت ${db.user(s.turn.user)?.family ?: ""} حذف شد")
    }

    private fun editTurn(me: User, code: String, id: String, zaman: String, now: Long): Reply {
        val (c, no) = editable(me, code, null); if (c == null) return no!!
        val s = slots(c, now).find { it.turn.id.toString() == id && it.turn.type == "member" } ?: return env(null, "این نوبت در مدار نیست")
        val minutes = zaman.trim().toIntOrNull()?.takeIf { it > 0 } ?: return env(null, "مدت آبیاری باید عددی بزرگ‌تر از صفر (دقیقه) باشد")
        if (s.end <= now) return env(null, "این نوبت انجام شده و قابل ویرایش نیست")
        if (s.start + minutes * 60L <= now) return env(null, "این مدت از زمانی که تاکنون آبیاری شده کمتر است")
        s.turn.seconds = minutes * 60L
        return env(true, "مدت آبیاری به $minutes دقیقه تغییر کرد")
    }

    private fun sortTurns(me: User, code: String, rows: List<JsonObject>, now: Long): Reply {
        val (c, no) = editable(me, code, null); if (c == null) return no!!
        val pos = rows.mapNotNull { r -> r.str("code_charkhesh").takeIf { it.isNotEmpty() }?.let { it to (r.int("poslist") ?: Int.MAX_VALUE) } }.toMap()
        if (pos.isEmpty()) return env(null, "فهرست ترتیب خالی است")
        // only turns not yet begun (or held at now by a stop) move; done, running and stop rows keep their places
        val movable = slots(c, now).filter { it.turn.type == "member" && it.start >= now && pos.containsKey(it.turn.id.toString()) }.map { it.turn }
        val places = movable.map { c.turns.indexOf(it) }
        movable.sortedBy { pos[it.id.toString()] }.forEachIndexed { i, t -> c.turns[places[i]] = t }
        val rowsOut = slots(c, now).filter { it.turn.type == "member" }.mapIndexed { i, s ->
            val m = db.member(c.well, s.turn.user)
            linkedMapOf(
                "code" to s.turn.id.toString(), "code_keshavarz" to s.turn.user.toString(), "code_chahmotor" to c.well,
                "meghdare_ab" to ((s.end - s.start + 30) / 60).toString(), "tovzihat_karar" to (m?.note ?: ""),
                "vazeyat_active" to (m?.active ?: "1"), "ovlaveyat_abyari" to (i + 1).toString(),
                "acc_mirab" to (m?.mirab ?: "0"), "daryaft_payam" to (m?.daryaftPayam ?: "1"),
            )
        }
        return env(rowsOut, "ترتیب نوبت‌ها ذخیره شد")
    }

    // ---------------- call report (the calls themselves are placed by telephony machines, not here) ----------------

    private val missed = setOf("6", "100", "11", "13", "14")

    private fun callText(code: String, retried: Boolean) = when (code) {
        "10" -> "پاسخ داده شد"
        "6" -> "پاسخ نداد"
        "100" -> "خاموش بود"
        "11" -> "مشغول بود"
        "13" -> "در دسترس نبود"
        "14" -> "تماس را رد کرد"
        "0" -> "در صف تماس"
        else -> "وضعیت $code"
    } + if (retried) " - تماس مجدد گرفته شد" else ""

    private fun callReport(me: User, code: String, now: Long): Reply {
        val c = db.circuit(code) ?: return env(null, "مدار با کد «$code» پیدا نشد")
        deny(me, c.well, false, null)?.let { return it }
        val rows = slots(c, now).filter { it.turn.type == "member" }.mapIndexed { i, s ->
            val t = s.turn
            val u = db.user(t.user)
            val made = s.start < now
            val status = if (made) t.call else "0"
            linkedMapOf(
                "code_madar" to c.code, "ersal_mojaddad" to if (t.retried) "1" else "0", "family_girande" to (u?.family ?: ""),
                "hazine_ersal" to if (made) "350" else "0", "id" to t.id.toString(), "id_keshavarz" to t.user.toString(),
                "matn_vazeyat" to callText(status, t.retried), "message" to "نوبت آبیاری شما در مدار ${c.code} آغاز شد",
                "nobat" to (i + 1).toString(), "radif_tbl_charkhesh_madar" to t.id.toString(), "sender" to "سامانه میراب",
                "shenase_ersal" to if (made) "call-${c.code}-${t.id}" else "", "sherkat_ersal" to "تلفن گویا",
                "time_ersal" to s.start.toString(), "type" to "tamas", "vazeyat_ersal" to status, "mobile" to (u?.mobile ?: ""),
            )
        }
        return env(rows, if (rows.isEmpty()) "گزارشی برای این مدار نیست" else "")
    }

    private fun retryCall(me: User, id: String, now: Long): Reply {
        val c = db.circuits.find { c -> c.turns.any { it.id.toString() == id && it.type == "member" } } ?: return env(false, "این ردیف پیدا نشد")
        deny(me, c.well, true)?.let { return it }
        val s = slots(c, now).first { it.turn.id.toString() == id }
        return when {
            s.start > now -> env(false, "هنوز تماسی با این کشاورز گرفته نشده")
            s.turn.retried -> env(false, "تماس مجدد با این کاربر قبلاً انجام شده است")
            s.turn.call !in missed -> env(false, "این تماس پاسخ داده شده است")
            else -> { s.turn.retried = true; env(true, "تماس مجدد ثبت شد") }
        }
    }

    // ---------------- messages and reminder settings ----------------

    private fun notes(me: User, well: String): Reply {
        deny(me, well, false, null)?.let { return it }
        val rows = db.notes.filter { it.well == well }.sortedBy { it.time }.map { n ->
            val u = db.user(n.user)
            linkedMapOf(
                "code_chahmotor" to well, "code_karbar" to n.user.toString(), "id_note" to n.id.toString(), "note" to n.text,
                "time_sabt" to n.time.toString(), "type" to n.type, "notemirab" to "0", "family" to (u?.family ?: ""), "avatar" to avatarUrl(u),
            )
        }
        return env(rows, "")
    }

    private fun addNote(me: User, b: JsonObject?, now: Long): Reply {
        val well = b.str("codechah")
        deny(me, well, false, null)?.let { return it }
        if (b.str("userid").isNotEmpty() && b.str("userid") != me.id.toString()) return env(null, "به نام کاربر دیگری نمی‌توان پیام گذاشت")
        val m = db.member(well, me.id)!!
        if (m.mirab != "1" && m.daryaftPayam == "0") return env(null, "ارسال پیام برای شما بسته است")
        val text = b.str("note").ifBlank { return env(null, "متن پیام خالی است") }
        val n = Note((db.notes.maxOfOrNull { it.id } ?: 0) + 1, well, me.id, text, if (m.mirab == "1") "0" else b.str("type").ifBlank { "7" }, now)
        db.notes += n
        return env(n.id.toString(), "پیام ثبت شد")
    }

    private fun deleteNote(me: User, well: String, id: String): Reply {
        val n = db.notes.find { it.id.toString() == id && it.well == well } ?: return env(null, "پیام پیدا نشد")
        if (n.user != me.id) return env(null, "فقط پیام خودتان را می‌توانید حذف کنید")
        db.notes.remove(n)
        return env(true, "پیام حذف شد")
    }

    private fun postingRight(me: User, well: String, idkarbar: String): Reply {
        deny(me, well, false, null)?.let { return it }
        val m = db.user(idkarbar.ifBlank { me.id.toString() })?.let { db.member(well, it.id) } ?: return env(null, "این کاربر عضو چاه نیست")
        val may = if (m.mirab == "1") "1" else m.daryaftPayam
        return env(linkedMapOf("code_chahmotor" to well, "code_keshavarz" to m.user.toString(), "daryaft_payam" to may), "")
    }

    private fun setReminders(me: User, b: JsonObject?): Reply {
        val w = db.well(b.str("codechah")) ?: return env(null, "چاه پیدا نشد")
        deny(me, w.code, true, null)?.let { return it }
        val hours = listOf("time_payam1", "time_payam2", "time_tamas1").map { b.str(it).ifBlank { "0" } }
        if (hours.any { h -> h.toIntOrNull()?.let { it in 0..72 } != true }) return env(null, "ساعت‌ها باید عددی بین ۰ تا ۷۲ باشند")
        w.payam1 = hours[0]; w.payam2 = hours[1]; w.tamas1 = hours[2]
        return env("1", "زمان پیامک‌ها و تماس ذخیره شد: ${hours[0]}، ${hours[1]} و ${hours[2]} ساعت پیش از نوبت")
    }
}
