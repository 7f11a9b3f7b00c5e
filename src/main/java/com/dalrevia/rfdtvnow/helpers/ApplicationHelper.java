/*
 * Byte-level helpers: reading a stream fully, sending an HTTP POST and returning the response
 * body, and hashing a string to lowercase hexadecimal SHA-1. executePost relies on toByteArray for
 * the response, and sha1HashString relies on encodeHex to format the digest.
 */
package com.dalrevia.rfdtvnow.helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public class ApplicationHelper {

    /**
     * Copies in 1024-byte chunks until read returns -1; the stream is left open for the caller to
     * close.
     */
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        output.flush();
        return output.toByteArray();
    }

    /**
     * A null postData sends the POST with no body, and a null headers map adds no request
     * properties. The outer finally disconnects on every path, including when an IOException
     * propagates.
     */
    public static byte[] executePost(String url, byte[] postData, Map<String, String> headers) throws IOException {

        HttpURLConnection urlConnection = null;
        try {
            URL remoteUrl = new URL(url);
            urlConnection = (HttpURLConnection) remoteUrl.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(postData != null);
            urlConnection.setDoInput(true);

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (postData != null) {
                OutputStream out = urlConnection.getOutputStream();
                try {
                    out.write(postData);
                } finally {
                    out.close();
                }
            }

            InputStream in = urlConnection.getInputStream();
            try {
                return toByteArray(in);
            } finally {
                in.close();
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns null for null or empty input and also when hashing fails; otherwise the result is 40
     * hex characters.
     */
    public static String sha1HashString(final String unhashed) {
        if (unhashed == null || unhashed.isEmpty()) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash = md.digest(unhashed.getBytes(StandardCharsets.UTF_8));
            return encodeHex(sha1hash);
        } catch (Exception exc) {
            return null;
        }
    }


    public static String encodeHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps signed bytes to 0-255, e.g. -1 becomes 255 and gives "ff";
            // values below 0x10 get a leading zero, so 10 gives "0a" and every byte yields exactly
            // two characters.
            int byteIntValue = bytes[i] & 0xff;
            if (byteIntValue < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toString(byteIntValue, 16));
        }
        return sb.toString();
    }


}
