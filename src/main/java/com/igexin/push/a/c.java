/*
 * Queued task: calls a.a with database c, 2, and k.f as text ("null" if unset).
 */
package com.igexin.push.a;

class c extends com.igexin.push.b.d
{
  final a_2 a;

  c(a_2 store)
  {
    this.a = store;
  }

  @Override
  public void a()
  {
    a.a(c, 2, String.valueOf(k.f));
  }
}
