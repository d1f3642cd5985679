package org.kin.sdk.base;

import org.kin.sdk.base.models.KinAccount;

import java.math.BigDecimal;
import java.security.SecureRandom;

/** Test-only access to the Kin stand-in's ledger: funding an account (the app can't) and reading balances. */
public final class TestKin {
    private TestKin() {
    }

    public static void fund(String address, int kin) {
        KinLedger.credit(new KinAccount.Id(address), BigDecimal.valueOf(kin));
    }

    public static int balance(String address) {
        return KinLedger.balanceOf(new KinAccount.Id(address)).intValue();
    }

    /** A new account address no device holds the key of (another user's wallet). */
    public static String newAddress() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return new KinAccount.Id(key).base58Encode();
    }
}
