/*
 * Checks the API client from outside the server. ApiCLI is started in a child JVM and judged by
 * its exit code and streams, and the short class-name lookup is checked against the model class.
 * The generated RMI stub is driven through a proxy RemoteRef that records the Method and hash each
 * call would send. The cli helper serves the first test, and zero supplies default values both for
 * arguments passed to the stub and for values the proxy returns.
 */
package com.seldelor.proxy.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.server.RemoteRef;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ibm.cdb.api.server.ApiLookup;
import com.seldelor.platform.model.topology.sys.ComputerSystem;
import com.seldelor.proxy.api.server.ApiServerServiceInterface;
import com.seldelor.proxy.api.server.ApiServer_Stub;

/** The API client's command line as a user starts it, the class-name lookup and the server stub. */
public class ApiClientJobsTest {

    /** ApiCLI in its own JVM, as the README starts it: exit code, stdout, stderr. */
    private static String[] cli(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Copies any -Xbootclasspath/a: options of this JVM, so classes appended to the boot class
        // path here are there in the child too.
        for (String a : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (a.startsWith("-Xbootclasspath/a:")) {
                cmd.add(a);
            }
        }
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        // Passed through as set in this JVM. If the property is unset, concatenation gives the
        // child the literal string "null".
        cmd.add("-Dcom.seldelor.home=" + System.getProperty("com.seldelor.home"));
        // Each run logs to a temporary file of its own.
        File log = File.createTempFile("api-client", ".log");
        cmd.add("-Dcom.seldelor.LogFile=" + log);
        cmd.add(ApiCLI.class.getName());
        for (String a : args) {
            cmd.add(a);
        }
        File out = File.createTempFile("cli", ".out"), err = File.createTempFile("cli", ".err");
        // Output goes to files rather than pipes, so the child cannot block on a full pipe while
        // waitFor is pending.
        Process p = new ProcessBuilder(cmd).redirectOutput(out).redirectError(err).start();
        int rc = p.waitFor();
        // Result is {exit code, stdout, stderr}, with both streams decoded in the platform
        // charset.
        return new String[] { String.valueOf(rc), new String(Files.readAllBytes(out.toPath())), new String(Files.readAllBytes(err.toPath())) };
    }

    @Test
    public void cliPrintsUsageAndReportsWhatStopsIt() throws Exception {
        String[] help = cli("-h");
        // stderr is the message, so a failed help run shows what the client reported.
        assertEquals(help[2], "0", help[0]);
        assertTrue(help[1], help[1].contains("Usage: ApiCLI -u <user>") && help[1].contains("topology clear | topology rebuild"));

        String[] noUser = cli("-p", "pw", "find", "ComputerSystem");
        assertEquals("1", noUser[0]);
        assertTrue(noUser[2], noUser[2].contains("The option --user is required."));

        // Binding port 0 gets a free port, and the socket closes at once. Nothing listens there
        // when the client looks for a server on it.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        long start = System.currentTimeMillis();
        String[] noServer = cli("-u", "admin", "-p", "pw", "-P", String.valueOf(port), "find", "ComputerSystem");
        assertEquals(noServer[2], "1", noServer[0]);
        assertTrue(noServer[2], noServer[2].contains("Could not connect to the API server: none was found in the lookup service at jini://localhost:" + port));
        // The missing server must be reported within 30 seconds rather than waited for.
        assertTrue(System.currentTimeMillis() - start < 30000);
    }

    @Test
    public void lookupGivesTheModelClassOfAShortName() throws Exception {
        assertEquals(ComputerSystem.class, ApiLookup.lookup("ComputerSystem"));
        try {
            // An unknown short name must throw ClassNotFoundException rather than return null.
            ApiLookup.lookup("NoSuchClass");
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }

    /** Each operation of the stub sends the method it stands for, with the hash the JDK gives it. */
    @Test
    public void stubSendsEachMethodWithItsJdkHash() throws Exception {
        Method computeHash = Class.forName("sun.rmi.server.Util").getMethod("computeMethodHash", Method.class);
        // sent[0] holds the Method passed to invoke and sent[1] its hash. Both are overwritten by
        // each recorded call.
        final Object[] sent = new Object[2];
        RemoteRef ref = (RemoteRef) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { RemoteRef.class },
            (proxy, m, a) -> {
                // Only the four-argument RemoteRef.invoke(Remote, Method, Object[], long) is
                // recorded, where a[1] is the method and a[3] its hash. Any other RemoteRef call
                // gets a default value.
                if (m.getName().equals("invoke") && a.length == 4) {
                    sent[0] = a[1];
                    sent[1] = a[3];
                    // Returns the default of the remote method's own return type, so a primitive
                    // result has a value to unbox.
                    return zero(((Method) a[1]).getReturnType());
                }
                // A proxy method with a primitive return, such as hashCode, needs a non-null
                // value, or the proxy throws.
                return zero(m.getReturnType());
            });
        ApiServer_Stub stub = new ApiServer_Stub(ref);
        int calls = 0;
        // Each public method of the interface, inherited ones included, is called on the stub
        // under the same name and parameter types.
        for (Method m : ApiServerServiceInterface.class.getMethods()) {
            // Cleared before each call so that a stub method that sends nothing leaves null and
            // fails the assertNotNull below.
            sent[0] = null;
            Object[] args = new Object[m.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                // Method.invoke rejects null for a primitive parameter, so those parameters get a
                // default value.
                args[i] = zero(m.getParameterTypes()[i]);
            }
            stub.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(stub, args);
            assertNotNull(m.toString(), sent[0]);
            // The stub must send the interface's Method, compared by equals, and the hash must
            // match the JDK's for that method.
            assertEquals(m.toString(), m, sent[0]);
            assertEquals(m.toString(), computeHash.invoke(null, m), sent[1]);
            calls++;
        }
        // Pins the interface at 140 methods, so an added or removed method fails the test as well.
        assertEquals(140, calls);
    }

    /**
     * Gives false, 0 or 0L for boolean, int and long, and null for any other type.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return Boolean.FALSE;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        return null;
    }
}
