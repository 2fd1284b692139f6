/*
 * Function1 wrapping UsersRepositoryV3.includeKey for a User.Include; a non-Include argument
 * throws ClassCastException.
 */
package com.lornelix.core.api.users;

import com.lornelix.core.model.users.User;

import kotlin.jvm.functions.Function1;

public final class IncludeKeyMapper implements Function1 {
   public IncludeKeyMapper() {
   }

   @Override
   public final Object invoke(Object include) {
      return UsersRepositoryV3.includeKey((User.Include) include);
   }

   /**
    * The int argument is ignored.
    */
   public IncludeKeyMapper(int ignored) {
   }
}
