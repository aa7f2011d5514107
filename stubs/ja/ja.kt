// Stand-in for the type of the writer's shared instance (package ja); nothing reads its members.
package ja

class g0_2
