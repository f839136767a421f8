package components;

import android.content.Context;

/**
 * Created by BabyCeramonyCardList on start; it keeps nothing.
 */
public final class InvitationDatabase {

    public InvitationDatabase(Context context) {
    }
}
