/*
 * Holds 20, the same page size that UsersRepository's getUsersPaging default fills in.
 */
package com.lornelix.core.api.users;

public final class UsersConstants {
   public static final int defaultPageSize = 20;
}
