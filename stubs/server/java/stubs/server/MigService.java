/*
 * Stand-in for the SOAP middleware middleware.example:8080, service MigWebService
 * (POST /MigWebService/MigWebService, SOAP 1.1, namespace http://webmoduleuser.mig.pl/):
 * getContactByCardNoEmail (card owner with the purchase history) and
 * getStockQuantityItemInLocationWithCard (product, prices with the card's discount, stock at the
 * location, similar products on stock, other colours). Unknown card/e-mail or item: SOAP Fault.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.parsers.DocumentBuilderFactory;

final class MigService implements StubServer.Host {

    private static final String NS = "http://webmoduleuser.mig.pl/";

    private final Data _data;
    private final Cards _cards;

    MigService(Data data, Cards cards) {
        _data = data;
        _cards = cards;
    }

    @Override
    public void handle(Call c) throws Exception {
        if (!c.path.equals("/MigWebService/MigWebService")) {
            c.notFound();
            return;
        }
        if (!"POST".equals(c.method)) {
            c.text(405, "text/plain; charset=utf-8", "MigWebService: POST a SOAP 1.1 envelope");
            return;
        }
        Element operation;
        Map<String, String> args = new HashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(c.body)));
            Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            operation = firstElement(body);
            for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element)
                    args.put(n.getLocalName(), isNull((Element) n) ? null : n.getTextContent().trim());
        } catch (Exception e) {
            fault(c, "S:Client", "Malformed SOAP request: " + e);
            return;
        }
        String name = operation.getLocalName();
        if (name.equals("getContactByCardNoEmail"))
            contact(c, name, args.get("card"), args.get("eMail"));
        else if (name.equals("getStockQuantityItemInLocationWithCard"))
            stock(c, name, args.get("itemNo"), args.get("location"), args.get("cardNo"));
        else
            fault(c, "S:Client", "Unknown operation " + name);
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                return (Element) n;
        throw new IllegalArgumentException("empty " + parent.getLocalName());
    }

    /** i:null="true" / xsi:nil="true". */
    private static boolean isNull(Element e) {
        NamedNodeMap attributes = e.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            String local = a.getLocalName() == null ? a.getNodeName() : a.getLocalName();
            if ((local.equals("null") || local.equals("nil")) && a.getNodeValue().equals("true"))
                return true;
        }
        return false;
    }

    private void contact(Call c, String operation, String cardNo, String email) throws Exception {
        StringBuilder x = new StringBuilder();
        synchronized (_cards) {
            Cards.Card card = _cards.get(cardNo);
            if (card == null || !card.inMiddleware || !card.registered() || !Cards.sameEmail(email, card.account.email)) {
                fault(c, "S:Server", "No contact for card " + cardNo + " and e-mail " + email);
                return;
            }
            Cards.Account a = card.account;
            el(x, "accessionDate", card.accessionDate + "T00:00:00");
            el(x, "accessionDateSpecified", "true");
            el(x, "cardNo", card.cardNo);
            List<JsonObject> sales = new ArrayList<>(card.sales);
            sales.sort((s1, s2) -> Data.str(s2, "date").compareTo(Data.str(s1, "date")));
            for (JsonObject sale : sales) {
                x.append("<contactsalesList>");
                el(x, "dateOfSales", Data.str(sale, "date").replace(' ', 'T'));
                el(x, "description", _cards.saleDescription(card, sale));
                x.append("</contactsalesList>");
            }
            el(x, "discount", String.valueOf(card.discount));
            el(x, "discountSpecified", String.valueOf(card.discount > 0));
            el(x, "eMail", a.email);
            el(x, "firstName", a.fname);
            el(x, "name", a.fname + " " + a.lname);
            el(x, "renewReceiptDate", Cards.renewDate(card).replace(' ', 'T'));
            el(x, "renewReceiptDateSpecified", "true");
            el(x, "surname", a.lname);
        }
        respond(c, operation, x);
    }

    private void stock(Call c, String operation, String itemNo, String location, String cardNo) throws Exception {
        JsonObject p = _data.product(itemNo);
        if (p == null) {
            fault(c, "S:Server", "Item not found: " + itemNo);
            return;
        }
        double discount = 0;
        synchronized (_cards) {
            Cards.Card card = _cards.get(cardNo);
            if (card != null && card.inMiddleware)
                discount = card.discount;
        }
        BigDecimal price = p.get("price").getAsBigDecimal();
        StringBuilder x = new StringBuilder();
        x.append("<item>");
        el(x, "baseColorCode", Data.str(p, "color_name"));
        el(x, "blocked", "false");
        el(x, "brandCode", Data.str(p, "brand"));
        el(x, "description", Data.str(p, "description"));
        el(x, "groupingCode", Data.str(p, "grouping"));
        el(x, "itemCategoryCode", Data.str(p, "category"));
        el(x, "itemGender", Data.str(p, "gender"));
        el(x, "itemNo", Data.str(p, "item_no"));
        el(x, "notActive", "false");
        el(x, "productGroupCode", Data.str(p, "group"));
        el(x, "seasonCode", Data.str(p, "season"));
        el(x, "taxRate", Data.str(p, "tax_rate"));
        el(x, "vendorItemNo", Data.str(p, "vendor_item_no"));
        x.append("</item>");
        JsonObject here = p.getAsJsonObject("stock").getAsJsonObject(location == null ? "" : location);
        if (here != null)
            for (Entry<String, JsonElement> size : here.entrySet()) {
                x.append("<itemStockQtyOnLocationList>");
                el(x, "locationCode", location);
                el(x, "quantity", size.getValue().getAsString());
                el(x, "variantCode", size.getKey());
                x.append("</itemStockQtyOnLocationList>");
            }
        for (JsonObject other : Data.objects(_data.products.getAsJsonArray("products")))
            if (Data.str(other, "grouping").equals(Data.str(p, "grouping")) && other != p)
                shortItem(x, "itemsByGroupingCodeList", other);
        el(x, "price", price.toPlainString());
        el(x, "priceWithCardDiscount", Cards.discounted(price, discount).toPlainString());
        // on stock at the location when it is a known shop, else anywhere
        boolean knownShop = _data.shop(location) != null;
        for (JsonElement code : p.getAsJsonArray("similar")) {
            JsonObject similar = _data.product(code.getAsString());
            if (similar != null && onStock(similar, knownShop ? location : null))
                shortItem(x, "similarItemsOnStockList", similar);
        }
        respond(c, operation, x);
    }

    private static boolean onStock(JsonObject product, String location) {
        for (Entry<String, JsonElement> shop : product.getAsJsonObject("stock").entrySet())
            if (location == null || location.equals(shop.getKey()))
                for (Entry<String, JsonElement> size : shop.getValue().getAsJsonObject().entrySet())
                    if (size.getValue().getAsInt() > 0)
                        return true;
        return false;
    }

    private static void shortItem(StringBuilder x, String element, JsonObject p) {
        x.append('<').append(element).append('>');
        el(x, "brandCode", Data.str(p, "brand"));
        el(x, "description", Data.str(p, "description"));
        el(x, "itemNo", Data.str(p, "item_no"));
        el(x, "vendorItemNo", Data.str(p, "vendor_item_no"));
        x.append("</").append(element).append('>');
    }

    private static void el(StringBuilder x, String name, String value) {
        if (value == null || value.isEmpty())
            return;
        x.append('<').append(name).append('>').append(Call.escape(value)).append("</").append(name).append('>');
    }

    private static String envelope(String body) {
        return "<?xml version='1.0' encoding='UTF-8'?>"
                + "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + body + "</S:Body></S:Envelope>";
    }

    private static void respond(Call c, String operation, StringBuilder fields) throws Exception {
        c.text(200, "text/xml; charset=utf-8", envelope("<ns2:" + operation + "Response xmlns:ns2=\"" + NS + "\"><return>"
                + fields + "</return></ns2:" + operation + "Response>"));
    }

    private static void fault(Call c, String code, String text) throws Exception {
        c.text(500, "text/xml; charset=utf-8", envelope("<S:Fault><faultcode>" + code + "</faultcode><faultstring>"
                + Call.escape(text) + "</faultstring></S:Fault>"));
    }
}
