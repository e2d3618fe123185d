/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * what a share reports back with; carries nothing here.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
