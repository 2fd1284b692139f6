/*
 * UiState transform that passes the current state to AddNewUserViewModel$addUser$1.showLoading and
 * returns the state that helper yields.
 */
package com.lornelix.core.ui.users.new_user;

import kotlin.jvm.functions.Function1;

public final class AddUserStateMapperH implements Function1<AddNewUserViewModel.UiState, AddNewUserViewModel.UiState> {
    @Override
    public final AddNewUserViewModel.UiState invoke(AddNewUserViewModel.UiState it) {
        return AddNewUserViewModel$addUser$1.showLoading(it);
    }
}
