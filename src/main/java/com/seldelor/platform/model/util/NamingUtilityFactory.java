package com.seldelor.platform.model.util;

import java.util.List;

/**
 * Makes the naming utilities over the model classes (meta ObjectClass objects with their naming
 * rules).
 */
public class NamingUtilityFactory
{
    /** Names objects by their attributes alone. */
    public static NamingUtility newGeneralMigrationNamingUtility(List objectClassList, String name)
    {
        return new GeneralMigrationNamingUtility(objectClassList, name);
    }

    /** Names objects against the stored objects of the data source. */
    public static NamingUtility newNamingUtilityInternal(List objectClassList, String name, NamingUtilityDataSource ds)
    {
        return new NamingUtilityInternal(objectClassList, name, ds);
    }
}
