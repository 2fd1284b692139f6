/*
 * Function1 wrapping UsersRepositoryV3.sortKey for a Sort; any other argument throws
 * ClassCastException.
 */
package com.lornelix.core.api.users;

import com.lornelix.core.model.Sort;

import kotlin.jvm.functions.Function1;

public final class SortKeyMapper implements Function1 {
   public SortKeyMapper() {
   }

   @Override
   public final Object invoke(Object sort) {
      return UsersRepositoryV3.sortKey((Sort) sort);
   }

   /**
    * The int argument is ignored.
    */
   public SortKeyMapper(int ignored) {
   }
}
