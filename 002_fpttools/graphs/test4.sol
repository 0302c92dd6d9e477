s mvc 6
v 2 3 4 7 8 9
