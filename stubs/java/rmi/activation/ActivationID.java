/*
 * Stand-in for the JDK's java.rmi.activation.ActivationID, which Java 17 removed. Jini's Jeri
 * classes refer to it; nothing here activates anything. It goes on the boot class path
 * (-Xbootclasspath/a:target/boot), since a java.* class can't load from the class path.
 */
package java.rmi.activation;

public class ActivationID implements java.io.Serializable {
}
