/*
 * Queued task: calls a.a with database c, 3, and k.g as text ("null" if unset).
 */
package com.igexin.push.a;

class d extends com.igexin.push.b.d
{
  final a_2 a;

  d(a_2 store)
  {
    this.a = store;
  }

  @Override
  public void a()
  {
    a.a(c, 3, String.valueOf(k.g));
  }
}
