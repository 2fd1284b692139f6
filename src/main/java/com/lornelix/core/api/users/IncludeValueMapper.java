/*
 * Function1 wrapping UsersRepositoryV3.includeValue for a User.Include; a non-Include argument
 * throws ClassCastException.
 */
package com.lornelix.core.api.users;

import com.lornelix.core.model.users.User;

import kotlin.jvm.functions.Function1;

public final class IncludeValueMapper implements Function1 {
   public IncludeValueMapper() {
   }

   @Override
   public final Object invoke(Object include) {
      return UsersRepositoryV3.includeValue((User.Include) include);
   }

   /**
    * The int argument is ignored.
    */
   public IncludeValueMapper(int ignored) {
   }
}
