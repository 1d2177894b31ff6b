/*
 * Computes short hashes of the app's signing certificates. hashSignature joins the package name
 * and a signature string with a space, takes SHA-256 of the UTF-8 bytes and keeps an 11-character
 * Base64 prefix; getSignatureHashes applies it to each signature that PackageManager reports for
 * this context's package.
 */
package app.form.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class SignatureHasher extends ContextWrapper {
    public SignatureHasher(Context base) {
        super(base);
    }

    public static String hashSignature(String packageName, String signature) {
        String signatureString = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(signatureString.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            // 9 digest bytes are 72 bits, which Base64 writes as 12 characters; substring trims
            // that to 11.
            return Base64.encodeToString(Arrays.copyOfRange(digest, 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
        } catch (NoSuchAlgorithmException e) {
            // Null means SHA-256 is unavailable; getSignatureHashes skips such results.
            return null;
        }
    }

    //Get Package's SHA256 Signature Hashes
    public ArrayList<String> getSignatureHashes() {
        ArrayList<String> hashList = new ArrayList<>();
        try {
            String packageName = this.getPackageName();
            // GET_SIGNATURES yields one Signature per signing certificate, so the list can hold
            // more than one hash.
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String hash = hashSignature(packageName, signature.toCharsString());
                if (null != hash) {
                    hashList.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Empty when the package lookup fails, since NameNotFoundException is swallowed.
        return hashList;
    }


}
