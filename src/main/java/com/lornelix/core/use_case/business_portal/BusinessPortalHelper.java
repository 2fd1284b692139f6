/*
 * Declares no members, so it has only Java's implicit public no-argument constructor.
 */
package com.lornelix.core.use_case.business_portal;

public final class BusinessPortalHelper {
}
