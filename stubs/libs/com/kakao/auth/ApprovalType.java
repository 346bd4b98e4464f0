// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
