// Part of the stand-in for the Kin SDK: the Kin network's ledger, within this process. Every account starts with
// nothing. A payment moves Kin from one account to another and is refused for want of funds; each one made is reported
// to the app's server (AgoraWebhook). The app cannot add Kin to any account: only a test (in this package) may, through
// credit().
package org.kin.sdk.base;

import org.kin.sdk.base.models.KinAccount;
import org.kin.sdk.base.models.KinAmount;
import org.kin.sdk.base.models.KinMemo;
import org.kin.sdk.base.models.KinPayment;
import org.kin.sdk.base.models.TransactionHash;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class KinLedger {
    private static final Map<KinAccount.Id, BigDecimal> balances = new HashMap<>();
    private static final Map<KinAccount.Id, List<KinPayment>> payments = new HashMap<>();
    private static final Map<KinAccount.Id, List<Runnable>> listeners = new HashMap<>();
    private static long transactions;

    private KinLedger() {
    }

    static synchronized BigDecimal balanceOf(KinAccount.Id account) {
        BigDecimal balance = balances.get(account);
        return balance == null ? BigDecimal.ZERO : balance;
    }

    /** The account's payments, sent and received, newest first. */
    static synchronized List<KinPayment> paymentsOf(KinAccount.Id account) {
        List<KinPayment> list = payments.get(account);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static KinPayment pay(KinAccount.Id source, KinAccount.Id destination, KinAmount amount, KinMemo memo) {
        KinPayment payment;
        synchronized (KinLedger.class) {
            BigDecimal value = amount.getValue();
            if (value.signum() <= 0) {
                throw new IllegalArgumentException("A payment must be of more than 0 Kin");
            }
            BigDecimal balance = balanceOf(source);
            if (balance.compareTo(value) < 0) {
                throw new IllegalStateException("Insufficient funds: the account holds " + balance.toPlainString()
                        + " Kin and the payment is of " + value.toPlainString() + " Kin");
            }
            balances.put(source, balance.subtract(value));
            balances.put(destination, balanceOf(destination).add(value));
            String record = source.base58Encode() + ">" + destination.base58Encode() + ":" + value.toPlainString()
                    + "#" + (++transactions);
            payment = new KinPayment(new KinPayment.Id(new TransactionHash(sha256(record)), 0),
                    KinPayment.Status.Success.INSTANCE, source, destination, amount, memo, System.currentTimeMillis());
            record(source, payment);
            if (!destination.equals(source)) {
                record(destination, payment);
            }
        }
        changed(source);
        changed(destination);
        AgoraWebhook.paid(payment);
        return payment;
    }

    /** Adds Kin to an account out of nothing. Package-private: for tests only. */
    static void credit(KinAccount.Id account, BigDecimal amount) {
        synchronized (KinLedger.class) {
            balances.put(account, balanceOf(account).add(amount));
        }
        changed(account);
    }

    /** Calls onChange after each change of the account's balance or payments; run the returned Runnable to stop. */
    static synchronized Runnable listen(KinAccount.Id account, Runnable onChange) {
        List<Runnable> list = listeners.get(account);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(account, list);
        }
        list.add(onChange);
        return () -> {
            synchronized (KinLedger.class) {
                List<Runnable> current = listeners.get(account);
                if (current != null) {
                    current.remove(onChange);
                }
            }
        };
    }

    private static void record(KinAccount.Id account, KinPayment payment) {
        List<KinPayment> list = payments.get(account);
        if (list == null) {
            list = new ArrayList<>();
            payments.put(account, list);
        }
        list.add(0, payment);
    }

    private static void changed(KinAccount.Id account) {
        List<Runnable> toCall;
        synchronized (KinLedger.class) {
            List<Runnable> list = listeners.get(account);
            toCall = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Runnable onChange : toCall) {
            onChange.run();
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
