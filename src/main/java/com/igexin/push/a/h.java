/*
 * Queued task that calls the store's a with database c and 20.
 */
package com.igexin.push.a;

class h extends com.igexin.push.b.d
{
  final a_2 a;

  h(a_2 store)
  {
    this.a = store;
  }

  @Override
  public void a()
  {
    a.a(c, 20);
  }
}
