package app.commentdetail;

/**
 * Field injection for the message center's pages (MessageFragmentBase calls the overload for the
 * page's class); the fragment component implements it.
 */
public interface MessageFragmentInjector {
  void inject(MessageCenterFragment fragment);

  void inject(AssistantMessageFragment fragment);

  void inject(CollectMessageFragment fragment);

  void inject(CommentDetailFragment fragment);

  void inject(CommentMessageFragment fragment);

  void inject(CommentMessageFragment2 fragment);
}
