/*
 * Function1 wrapping UsersRepositoryV3.includeName for a User.Include; a non-Include argument
 * throws ClassCastException.
 */
package com.lornelix.core.api.users;

import com.lornelix.core.model.users.User;

import kotlin.jvm.functions.Function1;

public final class IncludeNameMapper implements Function1 {
   public IncludeNameMapper() {
   }

   @Override
   public final Object invoke(Object include) {
      return UsersRepositoryV3.includeName((User.Include) include);
   }

   /**
    * The int argument is ignored.
    */
   public IncludeNameMapper(int ignored) {
   }
}
