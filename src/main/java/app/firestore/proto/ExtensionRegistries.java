/*
 * Hook for adding this package's protobuf extensions to a registry.
 */
package app.firestore.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistries {

  // Registers no extensions.
  public static void register(ExtensionRegistryLite extensionRegistry) {}
}
