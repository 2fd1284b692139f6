/*
 * Function0 that stores a users paging query and builds a new UsersPagingSource from it on each
 * invoke, so every call yields a fresh source.
 */
package com.lornelix.core.api.users;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class UsersPagingSourceProvider implements Function0 {
   public final UsersRepositoryV3 repository;
   public final List includes;
   public final List sorts;
   public final String query;
   public final int pageSize;

   public UsersPagingSourceProvider(UsersRepositoryV3 repository, int pageSize, List includes, List sorts, String query) {
      this.repository = repository;
      this.pageSize = pageSize;
      this.includes = includes;
      this.sorts = sorts;
      this.query = query;
   }

   @Override
   public final Object invoke() {
      // The argument order differs from the constructor here: sorts is passed before includes.
      return new UsersPagingSource(this.repository, this.pageSize, this.sorts, this.includes, this.query);
   }
}
