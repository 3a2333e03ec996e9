// Stand-in for the app's backend, used by the tests and the start command; not part of the app.
package com.cyrivan.ff111.stub

import com.cyrivan.ff111.domain.model.AppLinkAndContact
import com.cyrivan.ff111.domain.model.BidResponse
import com.cyrivan.ff111.domain.model.DepositResponse
import com.cyrivan.ff111.domain.model.ForgetPasswordResponse
import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.model.NotificationItem
import com.cyrivan.ff111.domain.model.NotificationResponse
import com.cyrivan.ff111.domain.model.ProfileUpdateResponse
import com.cyrivan.ff111.domain.model.WithdrawalBalResponse
import com.cyrivan.ff111.domain.model.dashboard.DashboardResponse
import com.cyrivan.ff111.domain.model.dashboard.GameData
import com.cyrivan.ff111.domain.model.dashboard.Notice
import com.cyrivan.ff111.domain.model.dashboard.PayMode
import com.cyrivan.ff111.domain.model.game_details.BaziInfo
import com.cyrivan.ff111.domain.model.game_details.GameDetailsResponse
import com.cyrivan.ff111.domain.model.game_history.GameHistoryData
import com.cyrivan.ff111.domain.model.game_history.GameHistoryResponse
import com.cyrivan.ff111.domain.model.game_list.GameListResponse
import com.cyrivan.ff111.domain.model.game_list.Games
import com.cyrivan.ff111.domain.model.game_result.GameResultResponse
import com.cyrivan.ff111.domain.model.game_result.Result
import com.cyrivan.ff111.domain.model.game_result.ResultData
import com.cyrivan.ff111.domain.model.game_reward.GameRewardsResponse
import com.cyrivan.ff111.domain.model.game_reward.Reward
import com.cyrivan.ff111.domain.model.game_rule.GameDataRules
import com.cyrivan.ff111.domain.model.game_rule.GameRuleData
import com.cyrivan.ff111.domain.model.game_rule.GameRuleResponse
import com.cyrivan.ff111.domain.model.game_rule.GameRulesRes
import com.cyrivan.ff111.domain.model.game_rule.Rules
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.domain.model.registration.RegistrationData
import com.cyrivan.ff111.domain.model.registration.RegistrationResponse
import com.cyrivan.ff111.domain.model.user_wallet.TransactionData
import com.cyrivan.ff111.domain.model.user_wallet.WalletTransactionResponse
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.net.InetAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.cyrivan.ff111.domain.model.game_reward.GameData as RewardGame

/**
 * Answers the app's calls from in-memory state: users, wallets, bids and OTPs live only as long as
 * this instance. Games, sessions, rules, results and contacts come from [dataFile]. Every reply is
 * one of the app's own model classes serialised with Gson; an error is HTTP 200 with error = true,
 * except a call made to fail with [failNext].
 */
class StandInServer(dataFile: File = File("stubs/standin-data.json")) {

    private val gson = Gson()
    private val data: StandInData = dataFile.reader().use {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .fromJson(it, StandInData::class.java)
    }
    private val server = MockWebServer()
    private val lock = Any()
    private val random = SecureRandom()
    private val stampFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH)
    private val dayFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)

    private val users = mutableListOf<User>()
    private val lastResetOtps = HashMap<String, String>()
    private val failing = HashSet<String>()
    private var nextUserSl = 1
    private var nextTransactionSl = 1

    /** Session offsets in the data file count from this instant, the minute the server started. */
    private var anchor = minuteNow()

    fun start(): String {
        anchor = minuteNow()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                synchronized(lock) { route(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return "http://127.0.0.1:${server.port}/admin/"
    }

    fun shutdown() {
        server.shutdown()
    }

    fun resetOtp(mobile: String): String? = synchronized(lock) { lastResetOtps[mobile] }

    /** The next call of [path] (such as "bid.php") gets HTTP 500 and no body, as a failing server's would. */
    fun failNext(path: String) = synchronized(lock) { failing += path }

    /** The OTP of a pending registration, the one its reply carried. */
    fun registrationOtp(mobile: String): String? =
        synchronized(lock) { users.firstOrNull { it.mob == mobile && !it.active }?.otp }

    fun seedUser(mobile: String, name: String, password: String, balance: Double = 0.0): String =
        synchronized(lock) {
            require(users.none { it.mob == mobile && it.active }) { "Mobile $mobile is already registered" }
            users.removeAll { it.mob == mobile }
            val user = User(nextUserSl++, mobile, name, password)
            activate(user)
            users += user
            if (balance > 0) post(user, balance, 0.0, "Opening balance")
            user.username
        }

    fun balance(username: String): Double =
        synchronized(lock) { activeUser(username)?.balance ?: error("User not found: $username") }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        if (url == null || !url.encodedPath.startsWith(PREFIX)) return MockResponse().setResponseCode(404)
        val p = params(url, request)
        val path = url.encodedPath.removePrefix(PREFIX)
        if (failing.remove(path)) return MockResponse().setResponseCode(500)
        val reply: Any = when (path) {
            "app_register.php" -> register(p)
            "app_register_otp_check.php" -> checkRegistrationOtp(p)
            "verify.php" -> verify(p)
            "forget_password.php" -> forgetPassword(p)
            "forget_passwords.php" -> resetPassword(p)
            "app_link.php" -> AppLinkAndContact(data.appLink, data.contact, false, data.wpContact, data.depostNo)
            "game_list.php" -> GameListResponse(data.games.map { Games(it.name, it.gid, it.rule) }, false, "")
            "game_rules.php" -> gameRules()
            "game_rewrd.php" -> gameRewards()
            "bid_rule.php" -> bidRule(p)
            "game_result.php" -> gameResult(p)
            "app_dashbord.php" -> withUser(p) { dashboard(it) }
            "diposit_request.php" -> withUser(p) { deposit(it, p) }
            "withdraw_request.php" -> withUser(p) { withdraw(it, p) }
            "user_wallet.php" -> withUser(p) { WalletTransactionResponse(it.ledger.reversed(), it.balance, false, "") }
            "daily_gamelist.php" -> withUser(p) { sessions(it, p) }
            "bid.php" -> withUser(p) { bid(it, p) }
            "user_game_history.php" -> withUser(p) { history(it, p) }
            "user_profile.php" -> withUser(p) { profile(it) }
            "update_bankdtls.php" -> withUser(p) { updateBank(it, p) }
            "notification_list.php" -> withUser(p) { notifications(it) }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(reply))
    }

    /** Query parameters, plus the form fields of a POST body. */
    private fun params(url: HttpUrl, request: RecordedRequest): Map<String, String> {
        val out = HashMap<String, String>()
        val form = if (request.method == "POST") "http://127.0.0.1/?${request.body.readUtf8()}".toHttpUrlOrNull() else null
        for (source in listOfNotNull(url, form)) {
            for (name in source.queryParameterNames) source.queryParameter(name)?.let { out[name] = it }
        }
        return out
    }

    // ----- accounts -----

    private fun register(p: Map<String, String>): Any {
        val name = p["name"].orEmpty().trim()
        val mob = p["mob"].orEmpty().trim()
        val pass = p["pass"].orEmpty()
        if (name.isEmpty() || mob.isEmpty() || pass.isEmpty()) return fail(MISSING_FIELDS)
        if (users.any { it.mob == mob && it.active }) return fail(ALREADY_REGISTERED)
        users.removeAll { it.mob == mob }
        val user = User(nextUserSl++, mob, name, pass)
        user.otp = newOtp()
        users += user
        val now = Date()
        val reg = RegistrationData(p["div_id"].orEmpty(), day(now), stamp(now), mob, name, user.otp, "", "")
        return RegistrationResponse(reg, false, "OTP sent to $mob")
    }

    private fun checkRegistrationOtp(p: Map<String, String>): Any {
        val user = users.firstOrNull { it.mob == p["mob"] && !it.active } ?: return fail(NO_PENDING)
        if (user.otp != p["otp"]) return fail(INVALID_OTP)
        activate(user)
        return login(user, "Registration complete")
    }

    private fun verify(p: Map<String, String>): Any {
        val user = users.firstOrNull { it.mob == p["mob"] } ?: return fail(NOT_REGISTERED)
        if (user.pass != p["pass"]) return fail(WRONG_PASSWORD)
        if (!user.active) return fail(NOT_VERIFIED)
        return login(user, "Login successful")
    }

    private fun forgetPassword(p: Map<String, String>): Any {
        val user = users.firstOrNull { it.mob == p["mob"] && it.active } ?: return fail(NOT_REGISTERED)
        val otp = newOtp()
        user.resetOtp = otp
        lastResetOtps[user.mob] = otp
        return ForgetPasswordResponse(false, "OTP sent to ${user.mob}")
    }

    private fun resetPassword(p: Map<String, String>): Any {
        val user = users.firstOrNull { it.mob == p["mob"] && it.active } ?: return fail(NOT_REGISTERED)
        if (user.resetOtp == null || user.resetOtp != p["otp"]) return fail(INVALID_OTP)
        val pass = p["pass"].orEmpty()
        if (pass.isEmpty()) return fail(MISSING_PASSWORD)
        user.pass = pass
        user.resetOtp = null
        return ForgetPasswordResponse(false, "Password changed")
    }

    private fun login(user: User, message: String) = LoginResponse(
        user.gpay, user.paytm, user.phonePe, user.acNo, user.bank, false, user.ifsc, message,
        user.mob, user.name, "", user.sl, 1, 1, user.username, user.balance
    )

    private fun profile(user: User) = ProfileResponse(
        user.acNo, user.bank, "", "", false, user.gpay, user.ifsc, "", user.mob, user.name,
        user.phonePe, user.paytm, user.username, user.balance.toInt()
    )

    private fun updateBank(user: User, p: Map<String, String>): Any {
        user.bank = p["bank"].orEmpty()
        user.acNo = p["acno"].orEmpty()
        user.ifsc = p["ifsc"].orEmpty()
        user.paytm = p["paytm"].orEmpty()
        user.phonePe = p["phpay"].orEmpty()
        user.gpay = p["gpay"].orEmpty()
        return ProfileUpdateResponse(false, "Bank details updated")
    }

    // ----- wallet -----

    private fun dashboard(user: User) = DashboardResponse(
        data.appLink,
        data.games.map { GameData(it.name, it.gid, it.isActive) },
        false,
        "",
        data.notices.map { Notice(it) },
        data.payModes.mapIndexed { i, mode -> PayMode(mode, i + 1) },
        user.balance
    )

    /** The stand-in plays the admin too, so a deposit is verified and credited at once. */
    private fun deposit(user: User, p: Map<String, String>): Any {
        val amount = amount(p) ?: return fail(INVALID_AMOUNT)
        post(user, amount, 0.0, p["ref"].orEmpty())
        note(user, "Deposit", "Deposit of ${money(amount)} via ${p["payto"].orEmpty()} credited")
        return DepositResponse(false, "Deposit of ${money(amount)} credited")
    }

    private fun withdraw(user: User, p: Map<String, String>): Any {
        val amount = amount(p) ?: return fail(INVALID_AMOUNT)
        if (amount > user.balance) return fail(INSUFFICIENT_BALANCE)
        val payTo = p["payto"].orEmpty()
        post(user, 0.0, amount, "Withdraw to $payTo")
        note(user, "Withdrawal", "Withdrawal of ${money(amount)} to $payTo sent")
        return WithdrawalBalResponse(false, "Withdrawal of ${money(amount)} sent", user.balance.toInt())
    }

    private fun amount(p: Map<String, String>): Double? =
        p["amt"]?.trim()?.toDoubleOrNull()?.takeIf { it > 0 && it.isFinite() }

    private fun post(user: User, payIn: Double, payOut: Double, ref: String) {
        user.balance += payIn - payOut
        user.ledger += TransactionData(user.balance, stamp(Date()), payIn, payOut, ref, nextTransactionSl++)
    }

    private fun note(user: User, title: String, text: String) {
        val now = Date()
        user.notes += NotificationItem(
            "", "", day(now), "admin", day(now), stamp(now), "", "", text,
            data.notices.size + user.notes.size + 1, 1, title, 2, user.username
        )
    }

    private fun notifications(user: User): Any {
        val start = Date(anchor)
        val general = data.notices.mapIndexed { i, text ->
            NotificationItem(
                "", "", day(start), "admin", day(start), stamp(start), "", "", text,
                i + 1, 1, "Notice", 1, user.username
            )
        }
        return NotificationResponse(user.notes.reversed() + general, false, "")
    }

    // ----- games -----

    private fun sessions(user: User, p: Map<String, String>): Any {
        val game = game(p["gid"]) ?: return fail(GAME_NOT_FOUND)
        val now = Date()
        val list = game.sessions.map { s ->
            val declared = !now.before(at(s.result))
            fun shown(value: String) = if (declared) value.toIntOrNull() ?: -1 else -1
            BaziInfo(
                s.baziId, s.name, day(at(s.start)), dayGameId(game, s), stamp(at(s.end)), game.gid,
                if (isOpen(s, now)) 0 else 1, shown(s.jodi), shown(s.patti), shown(s.single),
                stamp(at(s.result)), stamp(at(s.start))
            )
        }
        return GameDetailsResponse(list, false, "", user.username, game.sessions.lastOrNull()?.baziId ?: 0)
    }

    private fun bid(user: User, p: Map<String, String>): Any {
        val id = p["daygmid"]?.trim()?.toIntOrNull()
        val game = data.games.firstOrNull { g -> g.sessions.any { dayGameId(g, it) == id } }
            ?: return fail(SESSION_NOT_FOUND)
        val session = game.sessions.first { dayGameId(game, it) == id }
        if (!isOpen(session, Date())) return fail(SESSION_CLOSED)
        val type = p["gtyp_id"].orEmpty()
        if (data.rules.none { it.gtyp == type }) return fail(INVALID_GAME_TYPE)
        val bids = parseBids(p["bid_dtls"].orEmpty()) ?: return fail(INVALID_BID)
        val total = bids.sumOf { it.second }.toDouble()
        if (total > user.balance) return fail(INSUFFICIENT_BALANCE)
        post(user, 0.0, total, "Bid ${game.name} ${session.name}")
        val date = day(Date())
        for ((number, amount) in bids) {
            user.bids += PlacedBid(type, GameHistoryData(session.name, amount, number, date, game.name, 0.0, "Pending", 0))
        }
        return BidResponse(false, "Bid placed on ${bids.size} number(s), total ${money(total)}", user.balance)
    }

    /** "number-amount,number-amount,...": null when any part is malformed or nothing is bid. */
    private fun parseBids(details: String): List<Pair<Int, Int>>? {
        val parts = details.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (parts.isEmpty()) return null
        return parts.map { part ->
            val number = part.substringBefore('-').trim().toIntOrNull()?.takeIf { it >= 0 }
            val amount = part.substringAfter('-', "").trim().toIntOrNull()?.takeIf { it > 0 }
            if (number == null || amount == null) return null
            number to amount
        }
    }

    private fun history(user: User, p: Map<String, String>) = GameHistoryResponse(
        user.bids.filter { it.type == p["gtyp"] }.map { it.row }.reversed(), false, ""
    )

    private fun bidRule(p: Map<String, String>): Any {
        game(p["gid"]) ?: return fail(GAME_NOT_FOUND)
        val r = data.rules.firstOrNull { it.gtyp == p["game_typ"] } ?: return fail(INVALID_GAME_TYPE)
        return GameRuleResponse(listOf(GameRuleData(r.max, r.maxGhor, r.min, r.reward)), false, "")
    }

    private fun gameRules() = GameRulesRes(false, "", data.games.map { g ->
        GameDataRules(g.name, data.rules.map { Rules(it.name, it.reward, it.min, it.max, it.maxGhor) })
    })

    private fun gameRewards() = GameRewardsResponse(data.games.map { g ->
        RewardGame(g.name, data.rules.map { Reward(it.name, it.max, it.maxGhor, it.min) })
    }, false, "")

    /** Each result carries single, patti and jodi. Today's declared sessions come first. */
    private fun gameResult(p: Map<String, String>): Any {
        val game = game(p["gid"]) ?: return fail(GAME_NOT_FOUND)
        if (p["gtyp"] != "1" && p["gtyp"] != "2") return fail(INVALID_GAME_TYPE)
        val now = Date()
        val today = game.sessions.filter { !now.before(at(it.result)) }
            .map { Draw(it.name, it.single, it.patti, it.jodi) }
        val days = listOf(0 to today) + game.results.map { it.daysAgo to it.draws }
        var sl = 1
        val list = days.filter { it.second.isNotEmpty() }.map { (daysAgo, draws) ->
            val date = Calendar.getInstance().apply {
                timeInMillis = anchor
                add(Calendar.DAY_OF_MONTH, -daysAgo)
            }.time
            ResultData(day(date), draws.map { d -> Result(d.bazi, d.jodi, d.patti, d.single, sl++, 1) })
        }
        return GameResultResponse(list, false, "")
    }

    // ----- helpers -----

    private fun withUser(p: Map<String, String>, block: (User) -> Any): Any =
        activeUser(p["uid"])?.let(block) ?: fail(USER_NOT_FOUND)

    private fun activeUser(username: String?) = users.firstOrNull { it.active && it.username == username }

    private fun activate(user: User) {
        user.active = true
        user.username = "FF${1000 + user.sl}"
    }

    private fun game(gid: String?) = data.games.firstOrNull { it.gid.toString() == gid?.trim() }

    private fun dayGameId(game: GameRow, s: SessionRow) = game.gid * 100 + s.baziId

    private fun isOpen(s: SessionRow, now: Date) = now.after(at(s.start)) && now.before(at(s.end))

    private fun at(minutes: Int) = Date(anchor + minutes * 60_000L)

    private fun minuteNow() = System.currentTimeMillis() / 60_000L * 60_000L

    private fun newOtp() = (1000 + random.nextInt(9000)).toString()

    private fun stamp(date: Date): String = stampFormat.format(date)

    private fun day(date: Date): String = dayFormat.format(date)

    private fun money(amount: Double) =
        if (amount % 1.0 == 0.0) amount.toLong().toString() else String.format(Locale.ENGLISH, "%.2f", amount)

    /** Every error reply carries the two keys all the app's reply classes share. */
    private fun fail(message: String) = DepositResponse(true, message)

    private companion object {
        const val PREFIX = "/admin/app_new/"
        const val USER_NOT_FOUND = "User not found"
        const val MISSING_FIELDS = "Name, mobile and password are required"
        const val MISSING_PASSWORD = "Password is required"
        const val ALREADY_REGISTERED = "Mobile number already registered"
        const val NO_PENDING = "No pending registration for this mobile"
        const val INVALID_OTP = "Invalid OTP"
        const val NOT_REGISTERED = "Mobile number not registered"
        const val WRONG_PASSWORD = "Wrong password"
        const val NOT_VERIFIED = "Account not verified yet"
        const val INVALID_AMOUNT = "Invalid amount"
        const val INSUFFICIENT_BALANCE = "Insufficient balance"
        const val GAME_NOT_FOUND = "Game not found"
        const val SESSION_NOT_FOUND = "Session not found"
        const val SESSION_CLOSED = "Bidding is closed for this session"
        const val INVALID_GAME_TYPE = "Invalid game type"
        const val INVALID_BID = "Invalid bid details"
    }
}

private class User(val sl: Int, val mob: String, val name: String, var pass: String) {
    var username = ""
    var active = false
    var otp = ""
    var resetOtp: String? = null
    var balance = 0.0
    var bank = ""
    var acNo = ""
    var ifsc = ""
    var paytm = ""
    var phonePe = ""
    var gpay = ""
    val ledger = mutableListOf<TransactionData>()
    val bids = mutableListOf<PlacedBid>()
    val notes = mutableListOf<NotificationItem>()
}

private class PlacedBid(val type: String, val row: GameHistoryData)

// The shape of the data file; keys are the snake_case forms of these names.

private class StandInData(
    val appLink: String,
    val contact: String,
    val wpContact: String,
    val depostNo: String,
    val notices: List<String>,
    val payModes: List<String>,
    val rules: List<RuleRow>,
    val games: List<GameRow>
)

private class RuleRow(
    val gtyp: String,
    val name: String,
    val min: String,
    val max: String,
    val reward: String,
    val maxGhor: String
)

private class GameRow(
    val gid: Int,
    val name: String,
    val rule: String,
    val isActive: Int,
    val sessions: List<SessionRow>,
    val results: List<PastDay>
)

private class SessionRow(
    val baziId: Int,
    val name: String,
    val start: Int,
    val end: Int,
    val result: Int,
    val single: String,
    val patti: String,
    val jodi: String
)

private class PastDay(val daysAgo: Int, val draws: List<Draw>)

private class Draw(val bazi: String, val single: String, val patti: String, val jodi: String)
