package com.seldelor.platform.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The platform's settings. The install home is the system property com.seldelor.home; a setting
 * is a system property, else an entry of the home's etc/platform.properties, else its default.
 */
public class Props
{
    /** System property naming the install home. */
    public static final String HOME_PROPERTY = "com.seldelor.home";

    /** The settings file under the home. */
    public static final String PROPERTIES_FILE = "etc" + File.separator + "platform.properties";

    private static Properties fileProps_ = null;
    private static String fileHome_ = null;

    /** The install home, or null when com.seldelor.home is not set. */
    public static String getHome()
    {
        return System.getProperty(HOME_PROPERTY);
    }

    public static String getStringProperty(String key, String defaultValue)
    {
        String value = System.getProperty(key);
        if (value == null)
            value = fileProperties().getProperty(key);
        return value == null ? defaultValue : value.trim();
    }

    public static boolean getBooleanProperty(String key, boolean defaultValue)
    {
        return Boolean.valueOf(getStringProperty(key, String.valueOf(defaultValue))).booleanValue();
    }

    private static int getIntProperty(String key, int defaultValue)
    {
        try
        {
            return Integer.parseInt(getStringProperty(key, String.valueOf(defaultValue)));
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    public static boolean isWindows()
    {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }

    /** True when child JVMs are to be started in 64-bit mode. */
    public static boolean get64BitMode()
    {
        return getBooleanProperty("com.seldelor.64BitMode", false);
    }

    public static boolean getPlatformIpExtraDebugging()
    {
        return getBooleanProperty("com.seldelor.platform.ip.extraDebugging", false);
    }

    /** The port of the Jini lookup service for unicast discovery. */
    public static int getJiniUnicastDiscoveryPort()
    {
        return getIntProperty("com.seldelor.jini.unicastDiscoveryPort", 4160);
    }

    /** How many screen layouts the detail panels keep. */
    public static int getDetailsCacheSize()
    {
        return getIntProperty("com.seldelor.details.cacheSize", 50);
    }

    public static boolean getEnableMacOSComputerSystemSensor()
    {
        return getBooleanProperty("com.seldelor.sensor.macos.enabled", false);
    }

    /** The home's settings file, read again when the home changes. */
    private static synchronized Properties fileProperties()
    {
        String home = getHome();
        if (fileProps_ == null || (home == null ? fileHome_ != null : !home.equals(fileHome_)))
        {
            fileProps_ = new Properties();
            fileHome_ = home;
            if (home != null)
            {
                File file = new File(home, PROPERTIES_FILE);
                if (file.isFile())
                {
                    try (InputStream in = new FileInputStream(file))
                    {
                        fileProps_.load(in);
                    }
                    catch (IOException e)
                    {
                        System.err.println("Cannot read " + file + ": " + e.getMessage());
                    }
                }
            }
        }
        return fileProps_;
    }
}
