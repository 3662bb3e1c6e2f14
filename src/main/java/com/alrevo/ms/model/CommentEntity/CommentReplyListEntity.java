package com.alrevo.ms.model.CommentEntity;

import java.io.Serializable;

/** 评论的回复 (element of CommentListEntity.replyList) */
public class CommentReplyListEntity implements Serializable {
}
