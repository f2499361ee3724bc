/*
 * Hashes a string with MD5 after deleting every newline, carriage return and tab, and returns the
 * digest as lowercase hex. For example, "a\tb" and "ab" give the same hash.
 */
package com.renvirex.xmobile.platform1;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class HashUtil {

	public static String md5(String credentialsString) {
       String modifiedString = removeLinebreaksAndTabs(credentialsString);
       try {
           MessageDigest digest = MessageDigest.getInstance("MD5");
           digest.reset();
           // getBytes uses the platform default charset, so non-ASCII input hashes according to
           // that charset.
           digest.update(modifiedString.getBytes());
           byte[] digestBytes = digest.digest();
           // Two hex characters per byte, so a 16-byte MD5 digest gives 32 characters.
           StringBuilder sb = new StringBuilder(digestBytes.length << 1);
           for (byte digestByte : digestBytes) {
               // The high nibble comes first, so byte 0x3A becomes "3a"; forDigit yields lowercase
               // letters.
               sb.append(Character.forDigit((digestByte & 0xf0) >> 4, 16));
               sb.append(Character.forDigit(digestByte & 0x0f, 16));
           }
           return sb.toString();
       } catch (NoSuchAlgorithmException e) {
    	   Timber.d(e, "hash util md5 error");
           // Callers get null, not an exception, when MD5 is unavailable.
           return null;
       }
    }

   /**
    * Deletes every '\n', '\r' and '\t', also where several follow each other.
    */
   private static String removeLinebreaksAndTabs(String credentialsString){
       StringBuilder item = new StringBuilder(credentialsString);
       for (int i = 0; i < item.length(); i++) {
           if (item.charAt(i) == '\n' || item.charAt(i) == '\r' || item.charAt(i) == '\t') {
              // The index steps back after a deletion so that the character shifted into position
              // i is checked too. For "\r\n", both characters are removed.
              item.deleteCharAt(i--);
           }
       }
       return item.toString();
   }

}
