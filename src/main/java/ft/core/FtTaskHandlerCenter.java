/*
 * Creates all seven task handlers eagerly with the same FtCenter and hands them out through
 * accessors. The chat, friend, tribe, user and invitation accessors first call center.checkInit.
 * Login and opinion are returned without that check.
 */
package ft.core;

import ft.core.taskHandler.ChatHandler;
import ft.core.taskHandler.FriendHandler;
import ft.core.taskHandler.InvitationHandler;
import ft.core.taskHandler.LoginHandler;
import ft.core.taskHandler.OpinionHandler;
import ft.core.taskHandler.TribeHandler;
import ft.core.taskHandler.UserHandler;

import wv.common.api.IDestory;

public class FtTaskHandlerCenter implements IDestory {

	protected ChatHandler chat;
	protected FriendHandler friend;
	protected LoginHandler login;
	protected OpinionHandler opinion;
	protected TribeHandler tribe;
	protected UserHandler user;
	protected InvitationHandler invitation;
	protected FtCenter center;

	public FtTaskHandlerCenter(FtCenter center) {
		chat = new ChatHandler(center);
		friend = new FriendHandler(center);
		login = new LoginHandler(center);
		opinion = new OpinionHandler(center);
		tribe = new TribeHandler(center);
		user = new UserHandler(center);
		invitation = new InvitationHandler(center);
		this.center = center;
	}

	/**
	 * Nulls every handler but keeps center, so accessors called afterwards can return null.
	 */
	@Override
	public void destory() {
		chat = null;
		friend = null;
		login = null;
		opinion = null;
		tribe = null;
		user = null;
		invitation = null;
	}

	/**
	 * checkInit runs before the handler is returned, so any exception it raises reaches the
	 * caller.
	 */
	public ChatHandler chat() {
		center.checkInit();
		return chat;
	}

	public FriendHandler friend() {
		center.checkInit();
		return friend;
	}

	public LoginHandler login() {
		return login;
	}

	public OpinionHandler opinion() {
		return opinion;
	}

	public TribeHandler tribe() {
		center.checkInit();
		return tribe;
	}

	public UserHandler user() {
		center.checkInit();
		return user;
	}

    public InvitationHandler invitation(){
    	center.checkInit();
        return invitation;
    }

}
