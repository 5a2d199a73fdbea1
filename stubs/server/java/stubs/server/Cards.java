/*
 * Stand-in server (stubs/server): the loyalty cards shared by the replacements of usr_register.php
 * (update.clubapp.example) and of the MigWebService middleware (middleware.example:8080). Each
 * card starts from data/cards.json and keeps its club account's state in memory: data,
 * accepted regulations, SMS code sent and checked, e-mail confirmation link sent and used.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Cards {

    static final class Account {
        String fname = "", lname = "", email = "", mobile = "", birthdate = "0000-00-00", postCode = "", gender = "";
        String registerDate = "";
        boolean confirmedMobile, confirmedEmail;
        Set<String> accepted = new LinkedHashSet<>();
        /** Phone / e-mail waiting for confirmation, with the SMS code and link token sent for them. */
        String pendingMobile, pendingEmail, smsCode, emailToken;
    }

    static final class Card {
        String cardNo;
        boolean inMiddleware;
        double discount;
        String accessionDate;
        List<JsonObject> sales = new ArrayList<>();
        /** null until registration reaches its data step. */
        Account account;
        boolean registered() {
            return account != null;
        }
        boolean complete() {
            return account != null && account.confirmedMobile && account.confirmedEmail;
        }
    }

    private final Data _data;
    private final Map<String, Card> _cards = new LinkedHashMap<>();
    /** Every SMS and e-mail "sent", newest last. */
    final List<Map<String, Object>> smsSent = new ArrayList<>();
    final List<Map<String, Object>> emailsSent = new ArrayList<>();
    private final SecureRandom _random = new SecureRandom();

    Cards(Data data) {
        _data = data;
        for (JsonObject o : Data.objects(data.cards.getAsJsonArray("cards"))) {
            Card card = new Card();
            card.cardNo = Data.str(o, "card_no");
            card.inMiddleware = o.get("in_middleware").getAsBoolean();
            card.discount = o.get("discount").getAsDouble();
            card.accessionDate = Data.str(o, "accession_date");
            for (JsonObject sale : Data.objects(o.getAsJsonArray("sales")))
                card.sales.add(sale);
            JsonElement acc = o.get("account");
            if (acc != null && acc.isJsonObject()) {
                JsonObject a = acc.getAsJsonObject();
                Account account = new Account();
                account.fname = Data.str(a, "fname", "");
                account.lname = Data.str(a, "lname", "");
                account.email = Data.str(a, "email", "");
                account.mobile = Data.str(a, "mobile", "");
                account.birthdate = Data.str(a, "birthdate", "0000-00-00");
                account.postCode = Data.str(a, "post_code", "");
                account.gender = Data.str(a, "gender", "");
                account.registerDate = Data.str(a, "register_date", "");
                account.confirmedMobile = a.get("confirmed_mobile").getAsBoolean();
                account.confirmedEmail = a.get("confirmed_email").getAsBoolean();
                for (JsonElement id : a.getAsJsonArray("accepted"))
                    account.accepted.add(id.getAsString());
                card.account = account;
            }
            _cards.put(card.cardNo, card);
        }
    }

    synchronized Card get(String cardNo) {
        return cardNo == null ? null : _cards.get(cardNo.trim());
    }

    /** Digits only, last nine compared, so "+48 501 234 567" matches "501234567". */
    static boolean samePhone(String a, String b) {
        String x = a == null ? "" : a.replaceAll("\\D", "");
        String y = b == null ? "" : b.replaceAll("\\D", "");
        if (x.isEmpty() || y.isEmpty())
            return false;
        if (x.length() > 9)
            x = x.substring(x.length() - 9);
        if (y.length() > 9)
            y = y.substring(y.length() - 9);
        return x.equals(y);
    }

    static boolean sameEmail(String a, String b) {
        return a != null && b != null && !a.trim().isEmpty() && a.trim().equalsIgnoreCase(b.trim());
    }

    /** Generates and "sends" a new SMS code for the card's pending phone number. */
    synchronized void sendSms(Card card) {
        card.account.smsCode = String.format("%04d", _random.nextInt(10000));
        smsSent.add(Call.map("card_no", card.cardNo, "mobile", card.account.pendingMobile,
                "sms_code", card.account.smsCode, "sent", Data.now()));
    }

    /** Generates and "sends" the confirmation link for the card's pending e-mail address. */
    synchronized void sendEmailLink(Card card) {
        card.account.emailToken = Long.toHexString(_random.nextLong() & Long.MAX_VALUE);
        String link = "https://update.clubapp.example/confirm_email.php?card=" + card.cardNo
                + "&token=" + card.account.emailToken;
        emailsSent.add(Call.map("card_no", card.cardNo, "email", card.account.pendingEmail,
                "link", link, "sent", Data.now()));
    }

    /** The total of a sale: the prices of its items less the card's discount. */
    BigDecimal saleTotal(Card card, JsonObject sale) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : sale.getAsJsonArray("items")) {
            JsonObject p = _data.product(item.getAsString());
            if (p != null)
                total = total.add(p.get("price").getAsBigDecimal());
        }
        return discounted(total, card == null ? 0 : card.discount);
    }

    static BigDecimal discounted(BigDecimal price, double discount) {
        return price.multiply(BigDecimal.valueOf(100 - discount)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** "Sizeer Arkadia: Nike Air Max 90, Puma RS-X – 899,98 zł". */
    String saleDescription(Card card, JsonObject sale) {
        StringBuilder items = new StringBuilder();
        for (JsonElement item : sale.getAsJsonArray("items")) {
            JsonObject p = _data.product(item.getAsString());
            if (items.length() > 0)
                items.append(", ");
            items.append(p == null ? item.getAsString() : Data.str(p, "description"));
        }
        JsonObject shop = _data.shop(Data.str(sale, "shop"));
        String shopName = shop == null ? "Sklep " + Data.str(sale, "shop") : Data.str(shop, "name");
        return shopName + ": " + items + " – " + saleTotal(card, sale).toPlainString().replace('.', ',') + " zł";
    }

    /** The date of the latest purchase, which renews the discount; the accession date without one. */
    static String renewDate(Card card) {
        String latest = card.accessionDate + " 00:00:00";
        for (JsonObject sale : card.sales) {
            String d = Data.str(sale, "date");
            if (d.compareTo(latest) > 0)
                latest = d;
        }
        return latest;
    }
}
