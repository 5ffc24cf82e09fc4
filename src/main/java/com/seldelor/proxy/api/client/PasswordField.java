package com.seldelor.proxy.api.client;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a password after a prompt, without echo where there is a console.
 */
public class PasswordField {

    /** The password typed, or null at the end of the input. */
    public static char[] getPassword(InputStream in, String prompt) throws IOException {
        Console console = System.console();
        if (in == System.in && console != null) {
            return console.readPassword("%s", prompt);
        }
        System.out.print(prompt);
        System.out.flush();
        String line = new BufferedReader(new InputStreamReader(in)).readLine();
        return line == null ? null : line.toCharArray();
    }
}
