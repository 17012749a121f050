create table role_info (role_id int primary key, role_name varchar(50));
create table user_info (user_id int primary key, role_id int references role_info(role_id), admin boolean);
create table function_info (function_id int primary key, f_url varchar(200));
create table role_function (role_id int references role_info(role_id), function_id int references function_info(function_id));

insert into role_info values (1, 'editor'), (2, 'viewer');
-- user 1 edits, user 2 only views, user 3 views but is an admin
insert into user_info values (1, 1, false), (2, 2, false), (3, 2, true);
insert into function_info values (1, '/demo/save'), (2, '/demo/list');
insert into role_function values (1, 1), (1, 2), (2, 2);
