/*
 * Stand-in for the server update.clubapp.example: usr_register.php (card login and the
 * registration / data update steps), check_update.php, get_area_message.php, check_store_list.php,
 * get_store_list.php, the e-mail confirmation link, and the pages and regulation documents the
 * app links to. For tests: GET /_sms[?card=] and GET /_email[?card=] show the SMS codes and
 * e-mail links "sent".
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ClubApp implements StubServer.Host {

    private final Data _data;
    private final Cards _cards;

    ClubApp(Data data, Cards cards) {
        _data = data;
        _cards = cards;
    }

    @Override
    public void handle(Call c) throws Exception {
        String p = c.path;
        if (p.equals("/usr_register.php"))
            register(c);
        else if (p.equals("/check_update.php"))
            checkUpdate(c);
        else if (p.equals("/get_area_message.php"))
            areaMessages(c);
        else if (p.equals("/check_store_list.php"))
            c.json(Call.map("update_time", storeListTime()));
        else if (p.equals("/get_store_list.php"))
            storeList(c);
        else if (p.equals("/confirm_email.php"))
            confirmEmail(c);
        else if (p.startsWith("/pages/"))
            _data.serve(c, "pages", p.substring(7));
        else if (p.startsWith("/docs/"))
            _data.serve(c, "docs", p.substring(6));
        else if (p.equals("/_sms"))
            sent(c, _cards.smsSent);
        else if (p.equals("/_email"))
            sent(c, _cards.emailsSent);
        else
            c.notFound();
    }

    // ---------------------------------------------------------------------------------------------
    // usr_register.php

    private void register(Call c) throws Exception {
        if (!"POST".equals(c.method)) {
            c.json(405, Call.map("error", "POST expected"));
            return;
        }
        Map<String, String> f = c.form();
        String step = f.containsKey("step") ? f.get("step") : "";
        boolean login = "1".equals(f.get("login"));
        String cardNo = f.containsKey("card_no") ? f.get("card_no").trim() : "";

        synchronized (_cards) {
            Cards.Card card = _cards.get(cardNo);
            if (step.equals("0")) {
                if (card == null || !card.registered() || !identified(card, f))
                    answer(c, "error", "login failed", cardNo, null);
                else
                    answer(c, "success", "login ok", cardNo, card);
                return;
            }
            if (cardNo.isEmpty()) {
                if (step.equals("1"))
                    answer(c, "success", "enter card number", "", null);
                else
                    answer(c, "error", "card number required", "", null);
                return;
            }
            if (card == null) {
                answer(c, "error", "card not found", cardNo, null);
                return;
            }
            if (login && (!card.registered() || !identified(card, f))) {
                answer(c, "error", "login failed", cardNo, null);
                return;
            }
            switch (step) {
                case "1":
                    if (card.complete())
                        answer(c, "error", "card exists", cardNo, null);
                    else
                        answer(c, "success", "card ok", cardNo, card);
                    break;
                case "2":
                    answer(c, "success", "ok", cardNo, card);
                    break;
                case "3":
                    if (!login && card.complete())
                        answer(c, "error", "card exists", cardNo, null);
                    else
                        saveData(c, card, f);
                    break;
                case "":
                    checkSms(c, card, f.get("sms_code"));
                    break;
                default:
                    answer(c, "error", "unknown step " + step, cardNo, null);
            }
        }
    }

    /** The request's phone or e-mail is the card's confirmed one. */
    private static boolean identified(Cards.Card card, Map<String, String> f) {
        return Cards.samePhone(f.get("mobile"), card.account.mobile)
                || Cards.sameEmail(f.get("email"), card.account.email);
    }

    /** Step 3 (phone screen start): stores the form data and regulations, sends SMS / e-mail link. */
    private void saveData(Call c, Cards.Card card, Map<String, String> f) throws Exception {
        String fname = trim(f.get("fname")), lname = trim(f.get("lname"));
        String newMobile = trim(f.get("new_mobile")), newEmail = trim(f.get("new_email"));
        String missing = fname.isEmpty() ? "fname" : lname.isEmpty() ? "lname"
                : !newEmail.contains("@") ? "new_email"
                : newMobile.isEmpty() && !"de".equals(f.get("scl")) ? "new_mobile" : null;
        if (missing != null) {
            answer(c, "error", "missing data: " + missing, card.cardNo, card);
            return;
        }
        Set<String> accepted = card.registered() ? card.account.accepted : new LinkedHashSet<String>();
        if (f.get("regs_to_accept") != null) {
            accepted = new LinkedHashSet<>();
            for (String id : f.get("regs_to_accept").split(","))
                if (regulation(id.trim()) != null)
                    accepted.add(id.trim());
        }
        for (JsonObject reg : Data.objects(_data.cards.getAsJsonArray("regulations")))
            if ("1".equals(Data.str(reg, "is_required")) && !accepted.contains(Data.str(reg, "regulations_id"))) {
                answer(c, "error", "required regulations not accepted", card.cardNo, card);
                return;
            }

        Cards.Account a = card.registered() ? card.account : new Cards.Account();
        a.fname = fname;
        a.lname = lname;
        String birthdate = trim(f.get("birthdate"));
        a.birthdate = birthdate.isEmpty() ? "0000-00-00" : birthdate;
        a.postCode = trim(f.get("post_code"));
        a.gender = trim(f.get("gender"));
        a.accepted = accepted;
        if (!card.registered()) {
            a.registerDate = Data.now();
            card.account = a;
        }
        String desc = "data saved";
        if (newMobile.isEmpty()) {
            a.mobile = "";
            a.pendingMobile = null;
            a.smsCode = null;
            a.confirmedMobile = true;
        } else if (!(a.confirmedMobile && Cards.samePhone(newMobile, a.mobile))) {
            a.pendingMobile = newMobile;
            a.confirmedMobile = false;
            _cards.sendSms(card);
            desc = "sms sent";
        }
        if (!(a.confirmedEmail && Cards.sameEmail(newEmail, a.email))) {
            a.pendingEmail = newEmail;
            a.confirmedEmail = false;
            a.emailToken = null;
            if (a.confirmedMobile)
                _cards.sendEmailLink(card);
        }
        answer(c, "success", desc, card.cardNo, card);
    }

    /** Step "": refresh, or the SMS code check when sms_code is given. */
    private void checkSms(Call c, Cards.Card card, String code) throws Exception {
        String desc = "ok";
        Cards.Account a = card.account;
        if (a != null && code != null && !code.trim().isEmpty() && a.smsCode != null) {
            if (code.trim().equals(a.smsCode)) {
                a.mobile = a.pendingMobile;
                a.pendingMobile = null;
                a.smsCode = null;
                a.confirmedMobile = true;
                desc = "mobile confirmed";
                if (a.pendingEmail != null && a.emailToken == null)
                    _cards.sendEmailLink(card);
            } else {
                desc = "invalid sms code";
            }
        }
        answer(c, "success", desc, card.cardNo, card);
    }

    private void confirmEmail(Call c) throws Exception {
        boolean ok = false;
        synchronized (_cards) {
            Cards.Card card = _cards.get(c.q("card"));
            Cards.Account a = card == null ? null : card.account;
            if (a != null && a.emailToken != null && a.emailToken.equals(c.q("token"))) {
                a.email = a.pendingEmail;
                a.pendingEmail = null;
                a.emailToken = null;
                a.confirmedEmail = true;
                ok = true;
            }
        }
        c.text(ok ? 200 : 400, "text/html; charset=utf-8", "<!DOCTYPE html><html lang=\"pl\"><head><meta charset=\"utf-8\"></head><body><p>"
                + (ok ? "Adres e-mail został potwierdzony." : "Link jest nieprawidłowy lub został już użyty.") + "</p></body></html>");
    }

    private void answer(Call c, String process, String desc, String cardNo, Cards.Card card) throws Exception {
        Cards.Account a = card == null ? null : card.account;
        Map<String, Object> user = Call.map(
                "card_no", cardNo,
                "fname", a == null ? "" : a.fname,
                "lname", a == null ? "" : a.lname,
                "birthdate", a == null ? "0000-00-00" : a.birthdate,
                "mobile", a == null ? "" : a.mobile,
                "email", a == null ? "" : a.email,
                "new_mobile", a == null ? "" : a.pendingMobile != null ? a.pendingMobile : a.mobile,
                "new_email", a == null ? "" : a.pendingEmail != null ? a.pendingEmail : a.email,
                "post_code", a == null ? "" : a.postCode,
                "gender", a == null ? "" : a.gender,
                "confirmed_mobile", a != null && a.confirmedMobile,
                "confirmed_email", a != null && a.confirmedEmail,
                "is_registered", a != null,
                "auth_mig_db", card != null && card.inMiddleware,
                "register_date", a == null ? "" : a.registerDate);
        List<Object> regs = new ArrayList<>();
        for (JsonObject reg : Data.objects(_data.cards.getAsJsonArray("regulations")))
            regs.add(Call.map(
                    "regulations_id", Data.str(reg, "regulations_id"),
                    "is_required", Data.str(reg, "is_required"),
                    "confirmed_status", a != null && a.accepted.contains(Data.str(reg, "regulations_id")),
                    "name", Data.str(reg, "name"),
                    "regulation_no", Data.str(reg, "regulation_no"),
                    "url", Data.str(reg, "url")));
        c.json(Call.map("registration_process", process, "registration_process_desc", desc,
                "user_data", user, "user_regulations_rodo", regs));
    }

    private JsonObject regulation(String id) {
        for (JsonObject reg : Data.objects(_data.cards.getAsJsonArray("regulations")))
            if (Data.str(reg, "regulations_id").equals(id))
                return reg;
        return null;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private void sent(Call c, List<Map<String, Object>> log) throws Exception {
        String card = c.q("card");
        synchronized (_cards) {
            if (card == null) {
                c.json(new ArrayList<>(log));
                return;
            }
            for (int i = log.size() - 1; i >= 0; i--)
                if (card.equals(log.get(i).get("card_no"))) {
                    c.json(log.get(i));
                    return;
                }
        }
        c.json(404, Call.map("error", "nothing sent for card " + card));
    }

    // ---------------------------------------------------------------------------------------------
    // content check, area messages, store list

    private void checkUpdate(Call c) throws Exception {
        String error = ShopApp.checkDeviceAndVersion(c);
        if (error != null) {
            c.json(Call.map("check_update", "error", "desc", error));
            return;
        }
        List<Object> stories = new ArrayList<>();
        for (JsonObject s : Data.objects(_data.stories.getAsJsonArray("stories")))
            stories.add(Call.map("story_id", Data.str(s, "story_id"), "update_status", Data.str(s, "update_status"),
                    "update_time", ShopApp.storyTime(s)));
        c.json(Call.map("check_update", "success", "stories", stories));
    }

    private void areaMessages(Call c) throws Exception {
        String error = ShopApp.checkDeviceAndVersion(c);
        if (error != null) {
            c.json(Call.map("error", error));
            return;
        }
        String fallback = Data.str(_data.areaMessages, "fallback_language");
        String today = LocalDate.now().toString();
        List<Object> list = new ArrayList<>();
        for (JsonObject m : Data.objects(_data.areaMessages.getAsJsonArray("messages"))) {
            if (Data.str(m, "date_from").compareTo(today) > 0)
                continue;
            JsonObject texts = m.getAsJsonObject("texts");
            JsonObject t = texts.has(c.q("scl") == null ? "" : c.q("scl"))
                    ? texts.getAsJsonObject(c.q("scl")) : texts.getAsJsonObject(fallback);
            list.add(Call.map("message_id", Data.str(m, "message_id"),
                    "message_in", Data.str(t, "in"), "message_out", Data.str(t, "out"),
                    "personal_message_in", Data.str(t, "personal_in"), "personal_message_out", Data.str(t, "personal_out"),
                    "date_from", Data.str(m, "date_from"), "uuid", Data.str(m, "uuid").toLowerCase()));
        }
        c.json(Call.map("area_messages", list));
    }

    /** Published shops of the club's chain. */
    private List<JsonObject> clubShops() {
        String chain = Data.str(_data.shops, "store_list_chain");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Data.objects(_data.shops.getAsJsonArray("shops")))
            if (chain.equals(Data.str(s, "chain")) && "1".equals(Data.str(s, "published")))
                list.add(s);
        return list;
    }

    private String storeListTime() {
        String latest = "";
        for (JsonObject s : clubShops())
            if (Data.str(s, "updated").compareTo(latest) > 0)
                latest = Data.str(s, "updated");
        return latest;
    }

    private void storeList(Call c) throws Exception {
        List<Object> list = new ArrayList<>();
        for (JsonObject s : clubShops())
            list.add(Call.map("area_code", Data.str(s, "area_code"), "name", Data.str(s, "name")));
        c.json(Call.map("store_list", list, "update_time", storeListTime()));
    }
}
