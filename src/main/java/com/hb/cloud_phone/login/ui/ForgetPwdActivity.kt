package com.hb.cloud_phone.login.ui

/** 忘记密码：注册页的表单，发送找回密码的验证码并设置新密码 */
class ForgetPwdActivity : RegisterActivity(true)
