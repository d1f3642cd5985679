// Part of the stand-in for the app's backend (see Backend): the Kin calls. GraphQL
// registerKinAccount and setPrimaryKinAccount keep the user's Kin accounts (kin_accounts/{address});
// REST /v1/kin/trackWallet keeps a wallet's reported balance; the ESP routes make orders for inventory
// items with an invoice, register a tip as a kin3_transactions record and keep a wallet's backup
// status. The payments themselves reach the ESP as Kin's Agora service reports them (AgoraWebhook):
// a payment of an order's invoice marks the order paid and adds the items to the buyer's inventory.
package stubs;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;

import org.kin.sdk.base.AgoraWebhook;
import org.kin.sdk.base.models.Invoice;
import org.kin.sdk.base.models.InvoiceList;
import org.kin.sdk.base.models.KinAccount;
import org.kin.sdk.base.models.KinAmount;
import org.kin.sdk.base.models.KinPayment;
import org.kin.sdk.base.models.LineItem;
import org.kin.sdk.base.models.SKU;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class KinHandlers {
    private KinHandlers() {
    }

    static void register(Map<String, Backend.Resolver> resolvers, Map<String, Backend.Route> routes) {
        resolvers.put("registerKinAccount", (uid, args) -> {
            Map<String, Object> input = MainScreenHandlers.input(args);
            return registerAccount(uid, (String) input.get("solanaAddress"), Boolean.TRUE.equals(input.get("setAsPrimaryAccount")));
        });
        resolvers.put("setPrimaryKinAccount", (uid, args) -> {
            String address = (String) MainScreenHandlers.input(args).get("solanaAddress");
            Map<String, Object> account = Graph.store().document("kin_accounts/" + address);
            if (account == null || !uid.equals(account.get("uid"))) throw new Backend.Failure(404, "No Kin account " + address + " of yours");
            return setPrimary(uid, address);
        });

        routes.put("POST /v1/kin/trackWallet", (uid, path, body, query) -> {
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("uid", uid);
            wallet.put("walletBalance", body.get("walletBalance"));
            wallet.put("trackedAt", System.currentTimeMillis());
            Graph.store().setDocument("kin_wallets/" + address(body.get("walletAddress")).base58Encode(), wallet);
            return Collections.emptyMap();
        });
        routes.put("POST /v1/orders/purchase", (uid, path, body, query) -> purchase(uid, body));
        routes.put("POST /v1/transactions/registerTransaction", (uid, path, body, query) -> registerTransaction(uid, body));
        routes.put("POST /v1/accounts/setBackupStatus", (uid, path, body, query) -> {
            String address = address(body.get("accountAddress")).base58Encode();
            Map<String, Object> backup = new LinkedHashMap<>();
            backup.put("uid", uid);
            backup.put("backedUp", true);
            backup.put("backedUpAt", System.currentTimeMillis());
            Graph.store().setDocument("kin_backups/" + address, backup);
            return backup;
        });
        routes.put("GET /v1/accounts/getBackupStatus", (uid, path, body, query) -> {
            Map<String, Object> backup = Graph.store().document("kin_backups/" + address(query.get("accountAddress")).base58Encode());
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("backedUp", backup != null);
            status.put("backedUpAt", backup == null ? 0 : backup.get("backedUpAt"));
            return status;
        });

        AgoraWebhook.listen(KinHandlers::paid);
    }

    /** A Kin address (Base58 or Stellar form) as an account id; anything else is refused. */
    private static KinAccount.Id address(Object text) {
        try {
            KinAccount.Id id = new KinAccount.Id(String.valueOf(text));
            if (id.getValue().length == 32) return id;
        } catch (RuntimeException ignored) {
            // not an address
        }
        throw new Backend.Failure(400, "Not a Kin address: " + text);
    }

    /** The account view (kinAccount{stellarAddress, solanaAddress}) of a Base58 address. */
    static Map<String, Object> accountView(String solanaAddress) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("solanaAddress", solanaAddress);
        view.put("stellarAddress", new KinAccount.Id(solanaAddress).stellarBase32Encode());
        return view;
    }

    /** Keeps the address as the caller's Kin account; another user's address is refused. */
    private static Object registerAccount(String uid, String solanaAddress, boolean primary) {
        String address = address(solanaAddress).base58Encode();
        Map<String, Object> account = Graph.store().document("kin_accounts/" + address);
        if (account != null && !uid.equals(account.get("uid"))) throw new Backend.Failure(409, "The Kin account " + address + " is another user's");
        if (account == null) {
            account = new LinkedHashMap<>(accountView(address));
            account.put("uid", uid);
            account.put("primary", false);
            account.put("createdAt", System.currentTimeMillis());
            Graph.store().setDocument("kin_accounts/" + address, account);
        }
        return primary ? setPrimary(uid, address) : Collections.singletonMap("kinAccount", accountView(address));
    }

    /** Makes the address the caller's one primary account, the one their user view shows. */
    private static Object setPrimary(String uid, String address) {
        for (Map.Entry<String, Map<String, Object>> account : Graph.store().collection("kin_accounts").entrySet()) {
            if (uid.equals(account.getValue().get("uid"))) {
                Graph.store().updateDocument("kin_accounts/" + account.getKey(), Collections.singletonMap("primary", account.getKey().equals(address)));
            }
        }
        return Collections.singletonMap("kinAccount", accountView(address));
    }

    /**
     * An order for inventory items ({payment{currency}, items[{app_offer_id, offer_type, quantity}]}),
     * within each listing's maxPerUser, with the invoice to pay to the ESP's payment address.
     */
    @SuppressWarnings("unchecked")
    private static Object purchase(String uid, Map<String, Object> body) {
        Map<String, Object> payment = (Map<String, Object>) body.get("payment");
        if (payment == null || !"kin".equals(payment.get("currency"))) throw new Backend.Failure(400, "Orders are paid in kin");
        List<Map<String, Object>> items = (List<Map<String, Object>>) body.get("items");
        if (items == null || items.isEmpty()) throw new Backend.Failure(400, "An order needs items");
        List<Map<String, Object>> lines = new ArrayList<>();
        Invoice.Builder invoice = new Invoice.Builder();
        long amountDue = 0;
        for (Map<String, Object> item : items) {
            String offer = String.valueOf(item.get("app_offer_id"));
            Map<String, Object> listing = Graph.store().document("inventory_item_listings/" + offer);
            if (listing == null || !"inventory_item".equals(item.get("offer_type"))) throw new Backend.Failure(404, "No offer " + offer);
            long quantity = ((Number) item.get("quantity")).longValue();
            if (inventoryCount(uid, offer) + quantity > ((Number) listing.get("maxPerUser")).longValue()) {
                throw new Backend.Failure(409, "You’re at max capacity!");
            }
            long amount = ((Number) listing.get("cost")).longValue() * quantity;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("amount", amount);
            line.put("title", listing.get("name"));
            line.put("sku", offer);
            line.put("quantity", quantity);
            lines.add(line);
            invoice.addLineItem(new LineItem.Builder((String) listing.get("name"), new KinAmount(amount)).setSKU(new SKU(offer.getBytes(StandardCharsets.UTF_8))).build());
            amountDue += amount;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", Graph.store().randomId(20));
        order.put("amountDue", amountDue);
        order.put("paymentToken", Graph.store().randomId(32));
        order.put("paymentAddress", Graph.store().document("app_configs/kin").get("paymentAddress"));
        order.put("invoice", Collections.singletonMap("items", lines));
        Map<String, Object> kept = new LinkedHashMap<>(order);
        kept.put("uid", uid);
        kept.put("status", "pending");
        // The payment's memo carries the hash of the invoice it pays, as Kin's binary memo does.
        kept.put("invoiceHash", hex(new InvoiceList.Builder().addInvoice(invoice.build()).build().getId().getInvoiceHash().decode()));
        kept.put("createdAt", System.currentTimeMillis());
        Graph.store().setDocument("kin_orders/" + order.get("orderId"), kept);
        return order;
    }

    private static long inventoryCount(String uid, String item) {
        Map<String, Object> inventory = Graph.store().document("users/" + uid + "/inventory_items/" + item);
        return inventory == null || inventory.get("count") == null ? 0 : ((Number) inventory.get("count")).longValue();
    }

    /**
     * A tip {transactionId, recipientUid, details, amount}: the payment Agora reported, of that amount to
     * the recipient's Kin account, becomes the history record of both users.
     */
    private static Object registerTransaction(String uid, Map<String, Object> body) {
        String id = String.valueOf(body.get("transactionId"));
        String recipient = String.valueOf(body.get("recipientUid"));
        Map<String, Object> payment = Graph.store().document("kin_payments/" + id);
        Map<String, Object> account = payment == null ? null : Graph.store().document("kin_accounts/" + payment.get("destination"));
        if (account == null || !recipient.equals(account.get("uid"))) throw new Backend.Failure(404, "No payment " + id + " to " + recipient);
        long amount = ((Number) body.get("amount")).longValue();
        if (((Number) payment.get("amount")).doubleValue() != amount) throw new Backend.Failure(400, "The payment " + id + " is not of " + amount + " Kin");
        record(id, Arrays.asList(uid, recipient), "send_kin_to_account", amount, recipient, body.get("details"));
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("offerId", id);
        claims.put("sender", uid);
        claims.put("recipient", recipient);
        claims.put("amount", amount);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("offerId", id);
        answer.put("jwt", jwt(claims));
        return answer;
    }

    private static void record(String id, List<String> uids, String type, long amount, String recipient, Object details) {
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("uids", uids);
        history.put("type", type);
        history.put("amount", amount);
        history.put("recipientUid", recipient);
        history.put("details", details);
        history.put("createdAt", Timestamp.now());
        Graph.store().setDocument("kin3_transactions/" + id, history);
    }

    /** Agora's report of a payment: kept, and when it pays a pending order's invoice, the order is filled. */
    @SuppressWarnings("unchecked")
    private static void paid(KinPayment payment) {
        String id = payment.getId().getTransactionHash().toString();
        String destination = payment.getDestinationAccountId().base58Encode();
        double amount = payment.getAmount().getValue().doubleValue();
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("source", payment.getSourceAccountId().base58Encode());
        kept.put("destination", destination);
        kept.put("amount", amount);
        Graph.store().setDocument("kin_payments/" + id, kept);
        byte[] memo = payment.getMemo().getRawValue();
        String foreignKey = memo.length > 4 ? hex(Arrays.copyOfRange(memo, 4, memo.length)) : "";
        for (Map.Entry<String, Map<String, Object>> entry : Graph.store().collection("kin_orders").entrySet()) {
            Map<String, Object> order = entry.getValue();
            if (!"pending".equals(order.get("status")) || !destination.equals(order.get("paymentAddress"))
                    || !foreignKey.equals(order.get("invoiceHash")) || amount < ((Number) order.get("amountDue")).doubleValue()) continue;
            String uid = (String) order.get("uid");
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("status", "paid");
            update.put("transactionId", id);
            Graph.store().updateDocument("kin_orders/" + entry.getKey(), update);
            List<Map<String, Object>> lines = (List<Map<String, Object>>) ((Map<String, Object>) order.get("invoice")).get("items");
            for (Map<String, Object> line : lines) {
                String item = (String) line.get("sku");
                long count = inventoryCount(uid, item) + ((Number) line.get("quantity")).longValue();
                Graph.store().setDocument("users/" + uid + "/inventory_items/" + item, Collections.singletonMap("count", count));
            }
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("title", lines.get(0).get("title"));
            details.put("description", Graph.store().document("inventory_item_listings/" + lines.get(0).get("sku")).get("description"));
            record(id, Collections.singletonList(uid), "order", ((Number) order.get("amountDue")).longValue(), "", details);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }

    /** An unsigned JWT ("alg": "none") of the claims. */
    private static String jwt(Map<String, Object> claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(new Gson().toJson(claims).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".";
    }
}
