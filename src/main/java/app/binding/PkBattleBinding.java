/*
 * Abstract data-binding base for a PK battle panel with a left side, a right side and a center
 * area. It stores the view references handed over by a subclass and declares abstract setters for
 * credit, score, winning state, result display, URLs, compact mode, users, PK info and the click
 * listener. Only the left user, the right user and the click listener have getters here, each
 * returning the protected field as stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.entity.PkCreditInfo;
import fm.qingting.lib.zhibo.entity.PkInfo;
import fm.qingting.lib.zhibo.entity.PkUserInfo;
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView;
import fm.qingting.lib.zhibo.view.pk.PkScoreView;
import fm.qingting.lib.zhibo.view.pk.PodPkView;

public abstract class PkBattleBinding extends ViewDataBinding {
  
  
   
  /**
   * Credit, score and winning values come in left and right pairs, and each half of a pair has its
   * own abstract setter.
   */
  protected PkCreditInfo leftCredit; 
   
  protected PkCreditInfo rightCredit; 
   
  protected Integer leftScore; 
   
  protected Integer rightScore; 
   
  protected Boolean leftWinning; 
   
  protected Boolean rightWinning; 
   
  protected Boolean pkStarted; 
   
  protected Boolean showResult; 
   
  protected Boolean pkFinished; 
   
  /**
   * Returned by getPkListener; the abstract setListener takes the same handler type.
   */
  protected PodPkView.ClickHandler pkListener; 
   
  protected String leftUrl; 
   
  protected String rightUrl; 
   
  protected Boolean compact; 
   
  protected PkUserInfo leftUser; 
   
  protected PkUserInfo rightUser; 
   
  protected PkInfo pkInfo; 
 
  /**
   * Several field names differ from the constructor parameters they are filled from; the
   * constructor body gives the mapping.
   */
  public final ImageView rightRankAvatar0;
 
  public final ImageView subTitleImage;
  
  public final TextView leftUserView;
 
  public final ImageView leftBadge;
 
  public final ImageView rightRankAvatar1;
 
  public final TextView leftNameView;
 
  public final TextView rightIdView;
  
  public final TextView leftCreditView;
 
  public final TextView centerActionView;
 
  public final ConstraintLayout leftToolLayout;
 
  public final ImageView rightRankAvatar2;
 
  public final PkScoreView scoreView;
 
  public final View centerDivider;
 
  public final Guideline bottomGuideline;
 
  public final View topDivider;
 
  public final View rightDivider;
 
  public final TextView leftIdView;
 
  public final ImageView leftRankAvatar0;
  
  public final TextView rightNameView;
 
  public final Guideline topGuideline;
 
  public final ImageView leftRankAvatar2;
 
  public final ConstraintLayout centerLayout;
 
  public final ImageView rightBadge;
 
  public final Guideline middleGuideline;
 
  public final View bottomDivider;
 
  public final EmotionAvatarView leftAvatar;
 
  public final View leftDivider;
 
  public final ConstraintLayout rightToolLayout;
  
  public final TextView titleView;
 
  public final EmotionAvatarView rightAvatar;
 
  public final ImageView leftRankAvatar1;
 
  public final View footerDivider;
 
  /**
   * Subclasses pass the views by position, so this parameter order, not the field order, decides
   * which view lands in which field.
   */
  protected PkBattleBinding(Object bindingComponent, View root, int localFieldCount
      , ConstraintLayout leftLayout
      , ConstraintLayout centerLayout
      , ConstraintLayout rightLayout
      , Guideline topGuideline
      , Guideline middleGuideline
      , Guideline bottomGuideline
      , EmotionAvatarView leftAvatar
      , EmotionAvatarView rightAvatar
      , ImageView leftFrame
      , ImageView rightFrame
      , ImageView leftRipple
      , ImageView rightRipple
      , ImageView leftWinIcon
      , ImageView rightWinIcon
      , ImageView centerIcon
      , ImageView leftBadge
      , ImageView rightBadge
      , TextView leftName
      , TextView rightName
      , TextView leftScoreView
      , TextView rightScoreView
      , TextView leftCreditView
      , TextView rightCreditView
      , TextView leftUserView
      , TextView rightUserView
      , View leftDivider
      , View rightDivider
      , View centerDivider
      , View bottomDivider
      , View topDivider
      , PkScoreView scoreView
      , View footerDivider
      ) {
    super(bindingComponent, root, localFieldCount);
    this.leftToolLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightToolLayout = rightLayout;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    // The frame, ripple and win-icon images fill the rank avatar and subtitle image fields:
    // leftFrame, rightFrame and leftRipple go to leftRankAvatar0 to 2, rightRipple to
    // subTitleImage, and leftWinIcon, rightWinIcon and centerIcon to rightRankAvatar0 to 2.
    this.leftRankAvatar0 = leftFrame;
    this.leftRankAvatar1 = rightFrame;
    this.leftRankAvatar2 = leftRipple;
    this.subTitleImage = rightRipple;
    this.rightRankAvatar0 = leftWinIcon;
    this.rightRankAvatar1 = rightWinIcon;
    this.rightRankAvatar2 = centerIcon;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
    // The name text views become the id fields, and the score text views become the name fields on
    // the next two lines.
    this.leftIdView = leftName;
    this.rightIdView = rightName;
    this.leftNameView = leftScoreView;
    this.rightNameView = rightScoreView;
    this.leftCreditView = leftCreditView;
    // rightCreditView fills titleView and rightUserView fills centerActionView; the class has no
    // right-side credit or user view field.
    this.titleView = rightCreditView;
    this.leftUserView = leftUserView;
    this.centerActionView = rightUserView;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.centerDivider = centerDivider;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.scoreView = scoreView;
    this.footerDivider = footerDivider;
  }

      

  
  /**
   * The setters take boxed or object types, so null can be passed for any of them.
   */
  public abstract void setLeftCredit(PkCreditInfo LeftCredit);
      
  public abstract void setRightCredit(PkCreditInfo RightCredit);
      
  public abstract void setLeftScore(Integer LeftScore);
      
  public abstract void setRightScore(Integer RightScore);
      
  public abstract void setLeftWinning(Boolean LeftWinning);
      
  public abstract void setRightWinning(Boolean RightWinning);
      
  /**
   * Counterpart of getPkListener, taking the PodPkView click handler.
   */
  public abstract void setListener(PodPkView.ClickHandler Listener);
  
  public abstract void setShowResult(Boolean ShowResult);
      
  public abstract void setLeftUrl(String LeftUrl);
      
  public abstract void setRightUrl(String RightUrl);
      
  public abstract void setCompact(Boolean Compact);
      
  public abstract void setPkInfo(PkInfo PkInfo);
      
  public abstract void setLeftUser(PkUserInfo LeftUser);
  
  /**
   * Returns the stored field directly; nothing in this class assigns it, so it is null until a
   * subclass does.
   */
  public PkUserInfo getLeftUser() {
    return leftUser;
  }
      
  public abstract void setRightUser(PkUserInfo RightUser);
  
  public PkUserInfo getRightUser() {
    return rightUser;
  }
  
  public PodPkView.ClickHandler getPkListener() {
    return pkListener;
  }
 
}
