package io;

import java.io.InputStream;

/**
 * Stand-in for the multimedia library's ResourceFinder, which no registry serves: finds the
 * program's resources on its class path.
 */
public class ResourceFinder {

    /**
     * Returns the named resource of the class path, or null where there is none.
     */
    public InputStream findInputStream(String name) {
        return ResourceFinder.class.getClassLoader().getResourceAsStream(name);
    }
}
