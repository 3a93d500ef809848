/*
 * Fills CommentActivity's intent-backed fields from its launching Intent and applies
 * IUtil.touchAlpha to the face button. Each extra is read under its camelCase key first, then
 * under the key passed through StrUtil.camel2Underline. contentKey, hint and picsKey get fixed
 * defaults when both lookups give null or an empty string; postUrl has no default. The event hooks
 * do nothing.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;

public class CommentActivity$$Proxy implements IProxy<CommentActivity>{
  @Override
  public void inject(Context context,CommentActivity target){
    net.duohuo.core.util.IUtil.touchAlpha(target.faceV);
    // If neither key is present, getStringExtra returns null, so postUrl can stay null;
    // CommentActivity.onClick then finishes without posting.
    if(target.getIntent().hasExtra("postUrl")){
      target.postUrl = target.getIntent().getStringExtra("postUrl");
    }else{
      target.postUrl = target.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("postUrl"));
    }
    if(target.getIntent().hasExtra("contentKey")){
      target.contentKey = target.getIntent().getStringExtra("contentKey");
    }else{
      target.contentKey = target.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("contentKey"));
    }
    // A default replaces both a missing and an empty value, so a caller passing contentKey "" gets
    // "content".
    if(target.contentKey == null || target.contentKey.length() == 0){target.contentKey = "content";}
    if(target.getIntent().hasExtra("hint")){
      target.hint = target.getIntent().getStringExtra("hint");
    }else{
      target.hint = target.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("hint"));
    }
    if(target.hint == null || target.hint.length() == 0){target.hint = "输入回复内容";}
    if(target.getIntent().hasExtra("picsKey")){
      target.picsKey = target.getIntent().getStringExtra("picsKey");
    }else{
      target.picsKey = target.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("picsKey"));
    }
    if(target.picsKey == null || target.picsKey.length() == 0){target.picsKey = "pics";}
  }
  @Override
  public void injectEvent(CommentActivity target){
  }
  @Override
  public void unInjectEvent(CommentActivity target){
  }
}
