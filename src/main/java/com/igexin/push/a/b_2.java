/*
 * Queued task: calls a.a with database c, 1, and k.e as text ("null" if unset).
 */
package com.igexin.push.a;

class b_2 extends com.igexin.push.b.d
{
  final a_2 a;

  b_2(a_2 store)
  {
    this.a = store;
  }

  @Override
  public void a()
  {
    a.a(c, 1, String.valueOf(k.e));
  }
}
