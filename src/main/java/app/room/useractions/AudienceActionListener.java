package app.room.useractions;

/**
 * The actions of the audience block menu (audience_dialog): block chat and block entry.
 */
public interface AudienceActionListener {
    void onBlockChatClick();

    void onBlockEnterClick();
}
