/*
 * Checks that LogFactory sends records to the file named by the LOG_FILE_PROPERTY system property,
 * making the missing log directory on the way, and that a logged exception's class and message
 * appear in the file along with the message text.
 */
package com.seldelor.platform.logger;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogFactoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsGoToTheFileTheLogFilePropertyNames() throws Exception {
        File file = new File(tmp.getRoot(), "log/api-client.log");
        // The property must be set before getLogger for the logger to use this file, and it stays
        // set for the rest of the JVM.
        System.setProperty(LogFactory.LOG_FILE_PROPERTY, file.getPath());
        LogFactory.getLogger(LogFactoryTest.class).error("disk full", new IllegalStateException("no space"));
        String log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(log, log.contains("disk full"));
        assertTrue(log, log.contains("IllegalStateException: no space"));
    }
}
