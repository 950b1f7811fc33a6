/*
 * Three-way callback branching on whether a login has a phone, an email or neither.
 */
package com.selrovan.model.intf;

public interface CheckLoginValidStep
{
	public void doWhenHasPhone(String phone);
	public void doWhenHasEmail(String email);
	public void doWhenNoEmailNoPhone();
}
