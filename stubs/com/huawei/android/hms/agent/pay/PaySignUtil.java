// Stand-in for Huawei's HMS agent: signs and checks pay data. The string for signing is the object's
// non-empty fields but sign, as key=value sorted by key and joined with '&'; the sign is SHA256withRSA, Base64.
package com.huawei.android.hms.agent.pay;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public final class PaySignUtil {
    public static String getStringForSign(Object data) {
        Map<String, String> fields = new TreeMap<>();
        for (Field field : data.getClass().getDeclaredFields()) {
            Object value = valueOf(field, data);
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("sign")
                    && value != null && !value.toString().isEmpty()) {
                fields.put(field.getName(), value.toString());
            }
        }
        StringJoiner joined = new StringJoiner("&");
        fields.forEach((key, value) -> joined.add(key + "=" + value));
        return joined.toString();
    }

    /** Null where the key can't be read. */
    public static String rsaSign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the result's own sign verifies over its own string for signing with the public key. */
    public static boolean checkSign(Object result, String publicKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(getStringForSign(result).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode((String) valueOf(result.getClass().getDeclaredField("sign"), result)));
        } catch (Exception e) {
            return false;
        }
    }

    private static Object valueOf(Field field, Object data) {
        try {
            field.setAccessible(true);
            return field.get(data);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
